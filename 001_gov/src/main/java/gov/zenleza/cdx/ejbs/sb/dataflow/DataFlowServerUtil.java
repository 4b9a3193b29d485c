package gov.zenleza.cdx.ejbs.sb.dataflow;

/**
 * Hands out the dataflow server. No EJB container runs here, so every caller gets the same
 * in-process server.
 */
public class DataFlowServerUtil {

	private static final DataFlowServer server = new DataFlowServerBean();

	public static DataFlowServer getRemote() {
		return server;
	}
}

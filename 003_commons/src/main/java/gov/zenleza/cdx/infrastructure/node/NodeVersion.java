package gov.zenleza.cdx.infrastructure.node;

import java.io.Serializable;

/**
 * Version of the node protocol a request came in with.
 */
public class NodeVersion implements Serializable {

	private String id;

	public static final NodeVersion V10 = new NodeVersion("1.0");

	private NodeVersion(String anID) {
		id = anID;
	}

	public String toString() {
		return id;
	}
}

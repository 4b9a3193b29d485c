package gov.zenleza.cdx.infrastructure.document;

import gov.zenleza.cdx.commons.property.CDXPropertyManager;

import java.io.Serializable;

/**
 * A dataflow the node serves. The configured dataflows are the properties of the "DataFlows"
 * category in cdx_properties.xml: the property name is the dataflow id, the value describes it.
 */
public class DataFlowType implements Serializable {

	private static final String DATAFLOWS_CATEGORY = "DataFlows";

	private String id;

	private DataFlowType(String anID) {
		id = anID;
	}

	/**
	 * Exact, case-sensitive match on the id; null for a dataflow that is not configured, or a null
	 * id. The configuration is read on every call.
	 */
	public static DataFlowType getDataFlowTypeById(String id) {
		if (id == null || CDXPropertyManager.getProperty(DATAFLOWS_CATEGORY, id) == null) {
			return null;
		}
		return new DataFlowType(id);
	}

	public boolean equals(Object obj) {
		return (obj instanceof DataFlowType) && ((DataFlowType) obj).id.equals(id);
	}

	public int hashCode() {
		return id.hashCode();
	}

	public String toString() {
		return id;
	}
}

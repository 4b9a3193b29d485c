package gov.zenleza.cdx.infrastructure.auditor;

import java.io.Serializable;

/**
 * Stage of an audited action: each call writes a STARTED entry, then a SUCCESS or FAILED one.
 */
public class ActionStatus implements Serializable {

	private String id;

	public static final ActionStatus STARTED = new ActionStatus("STARTED");

	public static final ActionStatus SUCCESS = new ActionStatus("SUCCESS");

	public static final ActionStatus FAILED = new ActionStatus("FAILED");

	private ActionStatus(String anID) {
		id = anID;
	}

	public String toString() {
		return id;
	}
}

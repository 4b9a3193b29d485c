package gov.zenleza.cdx.infrastructure.auditor;

import java.io.Serializable;

/**
 * One audit entry. The same VO is written again for each later stage of an action, so all its
 * entries share the audit id that AuditManager gave the first one.
 */
public class AuditVO implements Serializable {

	private String auditID;

	private AuditAction actionID;

	private ActionStatus actionStatus;

	private AuditActor actorName;

	/**
	 * Id of what the action worked on, e.g. a transaction id.
	 */
	private String actorVOID;

	private long auditDate;

	private String clientIP;

	private String description;

	private String errorDescr;

	public String getAuditID() {
		return auditID;
	}

	public void setAuditID(String auditID) {
		this.auditID = auditID;
	}

	public AuditAction getActionID() {
		return actionID;
	}

	public void setActionID(AuditAction actionID) {
		this.actionID = actionID;
	}

	public ActionStatus getActionStatus() {
		return actionStatus;
	}

	public void setActionStatus(ActionStatus actionStatus) {
		this.actionStatus = actionStatus;
	}

	public AuditActor getActorName() {
		return actorName;
	}

	public void setActorName(AuditActor actorName) {
		this.actorName = actorName;
	}

	public String getActorVOID() {
		return actorVOID;
	}

	public void setActorVOID(String actorVOID) {
		this.actorVOID = actorVOID;
	}

	public long getAuditDate() {
		return auditDate;
	}

	public void setAuditDate(long auditDate) {
		this.auditDate = auditDate;
	}

	public String getClientIP() {
		return clientIP;
	}

	public void setClientIP(String clientIP) {
		this.clientIP = clientIP;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getErrorDescr() {
		return errorDescr;
	}

	/**
	 * Keeps the exception's text only (class name and message).
	 */
	public void setErrorDescr(Throwable exception) {
		this.errorDescr = (exception == null) ? null : exception.toString();
	}
}

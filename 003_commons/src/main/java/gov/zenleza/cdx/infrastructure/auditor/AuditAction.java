/*
 * Fixed set of audit action constants: the private constructor keeps other classes from creating
 * new ones, so callers pick SUBMIT, DOWNLOAD or NOTIFY.
 */
package gov.zenleza.cdx.infrastructure.auditor;

import java.io.Serializable;

/**
 * The node operation an audit entry is about.
 */
public class AuditAction implements Serializable {

	private String id;

	public static final AuditAction SUBMIT = new AuditAction("SUBMIT");

	public static final AuditAction DOWNLOAD = new AuditAction("DOWNLOAD");

	public static final AuditAction NOTIFY = new AuditAction("NOTIFY");

	private AuditAction(String anID) {
		id = anID;
	}

	/**
	 * Gives the name that AuditManager writes after "action=" in the log line.
	 */
	public String toString() {
		return id;
	}
}

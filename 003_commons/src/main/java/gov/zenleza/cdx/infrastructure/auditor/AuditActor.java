/*
 * Single actor constant. The private constructor keeps other classes from creating actors, and
 * toString gives the name AuditManager logs.
 */
package gov.zenleza.cdx.infrastructure.auditor;

import java.io.Serializable;

/**
 * The component that performed an audited action.
 */
public class AuditActor implements Serializable {

	private String id;

	public static final AuditActor AXIS_IMPLEMENTATION = new AuditActor("AXIS_IMPLEMENTATION");

	private AuditActor(String anID) {
		id = anID;
	}

	public String toString() {
		return id;
	}
}

package gov.zenleza.cdx.infrastructure.security;

import gov.zenleza.cdx.infrastructure.node.NodeVersion;

import java.io.Serializable;

/**
 * The caller of a node request: its address, protocol version and security token, and the audit
 * entry written for the request.
 */
public class AuthTokenVO implements Serializable {

	private String clientHost;

	private NodeVersion nodeVersion;

	private String token;

	private String auditID;

	public AuthTokenVO(String clientHost, NodeVersion nodeVersion, String token) {
		this.clientHost = clientHost;
		this.nodeVersion = nodeVersion;
		this.token = token;
	}

	public String getClientHost() {
		return clientHost;
	}

	public String getToken() {
		return token;
	}

	public String getAuditID() {
		return auditID;
	}

	public void setAuditID(String auditID) {
		this.auditID = auditID;
	}
}

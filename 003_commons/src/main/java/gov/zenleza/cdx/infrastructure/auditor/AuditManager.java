package gov.zenleza.cdx.infrastructure.auditor;

import gov.zenleza.cdx.commons.log.LogFactory;
import gov.zenleza.cdx.commons.log.LogInterface;
import gov.zenleza.cdx.commons.util.GUID;

import java.util.Date;

/**
 * Records audit entries in the log, one INFO line per entry.
 */
public class AuditManager {

	private static LogInterface log = LogFactory.getLog(AuditManager.class.getName());

	/**
	 * Gives the entry a new audit id if it has none yet, then records it. A VO written again
	 * keeps its id, so the entries of one action can be matched up.
	 */
	public static void createAuditEntry(AuditVO vo) {
		if (vo.getAuditID() == null) {
			vo.setAuditID(GUID.getGUID());
		}
		StringBuffer entry = new StringBuffer("AUDIT id=");
		entry.append(vo.getAuditID());
		entry.append(" action=").append(vo.getActionID());
		entry.append(" status=").append(vo.getActionStatus());
		entry.append(" actor=").append(vo.getActorName());
		entry.append(" actorVOID=").append(vo.getActorVOID());
		entry.append(" date=").append(new Date(vo.getAuditDate()));
		entry.append(" clientIP=").append(vo.getClientIP());
		entry.append(" description=").append(vo.getDescription());
		if (vo.getErrorDescr() != null) {
			entry.append(" error=").append(vo.getErrorDescr());
		}
		log.info(entry.toString());
	}
}

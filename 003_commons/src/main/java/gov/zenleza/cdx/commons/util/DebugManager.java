package gov.zenleza.cdx.commons.util;

import gov.zenleza.cdx.commons.log.LogFactory;
import gov.zenleza.cdx.commons.log.LogInterface;

/**
 * Description: Debug class. Writes debug messages to the log when debugging is enabled.
 *
 */

public class DebugManager
{
	/** Logger */
	protected static LogInterface log = LogFactory.getLog(DebugManager.class.getName());
	/**
	 * No code here changes this flag, so every message goes to log.debug, whose own level still
	 * decides output.
	 */
	private static boolean debugEnabled = true;
	public DebugManager()
	{
	}


	public static void logMessage(String debugMessage)
	{
		if(DebugManager.debugEnabled)
		{
			log.debug(debugMessage);
		}
	}
}

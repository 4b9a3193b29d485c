package gov.zenleza.cdx.commons.util;

import gov.zenleza.cdx.commons.exception.CDXErrorCode;
import gov.zenleza.cdx.commons.exception.CDXException;
import gov.zenleza.cdx.commons.exception.CDXServerException;
import gov.zenleza.cdx.commons.log.LogFactory;
import gov.zenleza.cdx.commons.log.LogInterface;

import java.io.FileInputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Properties;

/**
 * Description: System static class Interface.
 *
 */

public class CDXSystemManager
{
	/** Logger */
	protected static LogInterface log = LogFactory.getLog(CDXSystemManager.class.getName());

	public static final String SERVER_IP_KEY = "PUBLIC_IP";
	public static final String SERVER_IP_FILE_NAME = "ServerIP.properties";

	private static String publicIP = null;

	/**
	 * This will call the "cmd.exe" and execute "RestartWeblogic.cmd"
	 *
	 * @exception CDXException CDXException
	 */
	public static void restartServer() throws CDXException
	{
		try
		{
			Runtime run = Runtime.getRuntime();
			// exec returns once cmd.exe is launched. The script runs in its own window via
			// "start", and its completion and exit status are never checked.
			run.exec("cmd.exe /c start RestartWeblogic.cmd");
		}
		catch (Exception ex)
		{
			log.error("", ex);
			throw new CDXServerException(CDXErrorCode.RUNTIME_ERROR, ex);
		}
	}

	/**
	 * This will retrieve current server private IP address
	 *
	 * @return returns current system IP string
	 *
	 * @exception CDXException CDXException
	 */
	public static String getCurrentServerPrivateIP() throws CDXException
	{
		String host = "";
		InetAddress address = null;

		try
		{
			address = InetAddress.getLocalHost();
			host = address.getHostAddress();


			log.debug("getCurrentServerPrivateIP:" + host);
		}
		catch (UnknownHostException ex)
		{
			log.error("", ex);
			throw new CDXServerException(CDXErrorCode.INTERNAL_SERVER_ERROR, ex);
		}
		return host;
	}

	/**
	 * This will retrieve public IP of current server
	 *
	 * @return public IP address of current server
	 *
	 * @exception CDXException CDXException
	 */
	public static String getPublicServerIP() throws CDXException
	{
		try
		{
			// The result is cached for the life of the class. Only the first successful call reads
			// the file or resolves the host.
			if (publicIP == null)
			{
				// The relative name is resolved against the JVM working directory (user.dir), not
				// the classpath.
				if (!FileManager.isFileExists(SERVER_IP_FILE_NAME))
				{
					// With no file present, the local host address stands in for the public one.
					publicIP = getCurrentServerPrivateIP();
					log.debug("getPublicServerIP: couldn't found file. Try to retrieve private IP:" +
									  publicIP);
				}
				else
				{
					FileInputStream in = new FileInputStream(SERVER_IP_FILE_NAME);
					Properties prop = new Properties();
					try
					{
						prop.load(in);
					}
					finally
					{
						in.close();
					}

					// A file without PUBLIC_IP leaves publicIP null, so null is returned and the
					// file is read again on the next call.
					publicIP = prop.getProperty(SERVER_IP_KEY);
					log.debug("getPublicServerIP:" + publicIP);
				}
			}
		}
		catch (Exception ex)
		{
			log.error("", ex);
			throw new CDXServerException(CDXErrorCode.INTERNAL_SERVER_ERROR, ex);
		}

		return (publicIP);
	}

	/**
	 * This will retrieve IP address of a server using the machine name or DNS name.
	 *
	 * @param name Input of machine or DNS name.
	 * @return The server IP address
	 *
	 * @exception CDXException CDXException
	 */
	public static String getServerIPByName(String name) throws CDXException
	{
		String host = "";
		InetAddress address = null;

		try
		{
			// An IP literal is returned without a lookup, and a null name resolves to the loopback
			// address.
			address = InetAddress.getByName(name);
			host = address.getHostAddress();
		}
		catch (UnknownHostException ex)
		{
			log.error("", ex);
			throw new CDXServerException(CDXErrorCode.INTERNAL_SERVER_ERROR, ex);
		}
		return host;
	}

	/**
	 * Determines IP addresses of the host from its name and prints each of them.
	 *
	 * @param name
	 * @return the last resolved IP address
	 * @throws CDXException
	 */
	public static String getServerIPsByName(String name) throws CDXException
	{
		String host = "";
		InetAddress[] address = null;

		try
		{
			address = InetAddress.getAllByName(name);
			// getAllByName returns at least one address or throws. Each address is printed to
			// standard output, and only the last is returned.
			for (int i = 0; i < address.length; i++)
			{
				host = address[i].getHostAddress();
				System.out.println(host);
			}
		}
		catch (UnknownHostException ex)
		{
			log.error("", ex);
			throw new CDXServerException(CDXErrorCode.INTERNAL_SERVER_ERROR, ex);
		}
		return host;
	}
}

package gov.zenleza.cdx.commons.util;

import gov.zenleza.cdx.commons.exception.CDXErrorCode;
import gov.zenleza.cdx.commons.exception.CDXException;
import gov.zenleza.cdx.commons.exception.CDXSecurityException;
import gov.zenleza.cdx.commons.exception.CDXServerException;
import gov.zenleza.cdx.commons.log.LogFactory;
import gov.zenleza.cdx.commons.log.LogInterface;

import java.io.File;
import java.io.IOException;
import java.util.TreeMap;

/**
 * Description: Generic file class operation This includes methods for creating files and
 * directories, checking whether a file exists and listing directory contents.
 */

public class FileManager
{

  /** Logger */
  protected static LogInterface log = LogFactory.getLog(FileManager.class.getName());

  /**
   * Constructor
   */
  public FileManager()
  {
  }

  /**
   * Create a file.
   * 
   * @param dirObject
   *          where to create the file
   * @param fileName
   *          name of the file to be created
   * @exception CDXException
   *              CDXException
   */
  public static File createFile(File dirObject, String fileName) throws CDXException
  {
    boolean success = false;
    File fileObject = null;
    try
    {
      fileObject = new File(dirObject, fileName);

      // An existing file is reused as is, not truncated, provided it is writable.
      if (fileObject.exists())
      { // check permissions
        if (fileObject.canWrite())
        {
          success = true;
        }
        else
        {
          success = false;
        }
      }
      else if (fileObject.createNewFile())
      { // try to create it
        success = true;
      }
      else
      {
        success = false;
      }
    }
    catch (SecurityException sEx)
    { // unlikely
      log.error("Couldn't open or create File:" + fileObject.getPath(), sEx);
      throw new CDXSecurityException(CDXErrorCode.LACK_OF_PRIVILEGE, sEx);
    }
    catch (IOException ioEx)
    {
      log.error("Couldn't create File:" + fileObject.getPath(), ioEx);
      // The IOException is logged but not chained; the thrown exception carries only the path
      // message.
      throw new CDXServerException(CDXErrorCode.INTERNAL_SERVER_ERROR, new Exception(
          "Couldn't create File:" + fileObject.getPath()));
    }

    if (success)
    { // success to create the file
      return fileObject;
    }
    else
    {
      throw new CDXServerException(CDXErrorCode.INTERNAL_SERVER_ERROR, new Exception(
          "Couldn't open or create File:" + fileObject.getPath()));
    }
  }

  public static boolean isFileExists(String fileName) throws CDXException
  {
    boolean success = false;
    File fileObject = null;
    try
    {
      // Relative names resolve against user.dir. exists() is also true for directories.
      fileObject = new File(fileName);

      success = fileObject.exists();
    }
    catch (SecurityException sEx)
    { // unlikely
      log.error("Couldn't open or create File:" + fileObject.getPath(), sEx);
      throw new CDXSecurityException(CDXErrorCode.LACK_OF_PRIVILEGE, sEx);
    }

    return success;
  }

  /**
   * Create the directory if it does not exist.
   * 
   * @param dirName
   *          the name of the directory to be created
   * @exception CDXException
   *              CDXException
   */
  public static File createDirectory(String dirName) throws CDXException
  {

    boolean success = false;
    File dirObject = null;
    try
    {
      dirObject = new File(dirName);

      // An existing path is accepted only if writable. Otherwise mkdirs also creates any missing
      // parent directories.
      if (dirObject.exists())
      { // check permissions
        if (dirObject.canWrite())
        {
          success = true;
        }
        else
        {
          success = false;
        }
      }
      else
      {
        // try to create it
        if (dirObject.mkdirs())
        {
          success = true;
        }
        else
        {
          success = false;
        }
      }
    }
    catch (SecurityException sEx)
    { // unlikely
      log.error("Couldn't open or create Directory:" + dirName, sEx);
      throw new CDXSecurityException(CDXErrorCode.LACK_OF_PRIVILEGE, sEx);
    }

    if (success)
    { // success to create the directory
      return dirObject;
    }
    else
    {
      throw new CDXServerException(CDXErrorCode.INTERNAL_SERVER_ERROR, new Exception(
          "Couldn't open or create Directory:" + dirName));
    }
  }

  /**
   * This returns the list of all files and directories under the current working directory.
   * 
   * @return the instance of CDXFilesList of all files and directories
   * @exception CDXException
   *              CDXException
   */
  public static CDXFilesList getFilesListFromCurrentDirectory() throws CDXException
  {
    // user.dir is the directory the JVM was started from.
    return getFilesListFromDirectory(System.getProperty("user.dir"));
  }

  /**
   * This returns the list of all files and directories under passed directory.
   * 
   * @param dirName
   *          The directory path where to list all its directories and files
   * @return the instance of CDXFilesList of all files and directories
   * @exception CDXException
   *              CDXException
   */

  public static CDXFilesList getFilesListFromDirectory(String dirName) throws CDXException
  {
    CDXFilesList filesList = null;
    TreeMap fileList = new TreeMap();
    TreeMap dirList = new TreeMap();

    try
    {
      File dirObject = new File(dirName);

      if (dirObject == null)
        throw new CDXServerException(CDXErrorCode.NULL_VALUE_EXCEPTION);

      // dirName must name an existing, readable directory. listFiles returns null otherwise, and
      // that ends in a CDXServerException.
      File[] files = dirObject.listFiles();
      if (files == null)
        throw new CDXServerException(CDXErrorCode.INTERNAL_SERVER_ERROR, new Exception(
            "Couldn't read Directory:" + dirName));

      File file = null;

      // sort the list of files and directories
      for (int i = 0; i < files.length; i++)
      {
        file = files[i];

        // Entries that are neither a directory nor a normal file, such as some special files, go
        // in neither list.
        if (file.isDirectory())
        {
          // Keys are the lowercased name so the TreeMap sorts without regard to case, then the name
          // itself after a '\0', so names differing only in case, e.g. "Readme.txt" and
          // "README.txt", both stay.
          dirList.put(file.getName().toLowerCase() + '\0' + file.getName(), file);
        }
        if (file.isFile())
        {
          fileList.put(file.getName().toLowerCase() + '\0' + file.getName(), file);
        }
      }

      // values() are views of the local maps, in the sorted key order.
      filesList = new CDXFilesList(dirObject.getPath(), dirList.values(), fileList.values());
    }
    catch (SecurityException sEx)
    {
      log.error("Couldn't open or create Folder:" + dirName, sEx);
      throw new CDXSecurityException(CDXErrorCode.LACK_OF_PRIVILEGE, sEx);
    }
    catch (CDXException cdxEx)
    {
      throw cdxEx;
    }

    return filesList;
  }
}

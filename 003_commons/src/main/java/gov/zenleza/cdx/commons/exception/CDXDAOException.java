package gov.zenleza.cdx.commons.exception;

/**
 * 
 * <p>
 * Title: CDX
 * </p>
 * <p>
 * Description: CDXDAOException.java This class represents the exception when DAO
 * has failured.
 * </p>
 *  
 */

public class CDXDAOException extends CDXException {

  /**
   * Creates this exception using erros code.
   * 
   * @param errorCode
   *          CDXErrorCode
   */
  public CDXDAOException(CDXErrorCode errorCode) {
    // The error code must not be null, because the base constructor reads its description for the
    // message.
    super(errorCode);
  }

  /**
   * Creates this exception using erros code and nested exceptio.
   * 
   * @param errorCode
   *          CDXErrorCode
   */
  public CDXDAOException(CDXErrorCode errorCode, Throwable nestedException) {
    // The nested exception may be null. It is printed after this exception's own trace.
    super(errorCode, nestedException);
  }
}

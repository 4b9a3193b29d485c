package gov.zenleza.cdx.commons.exception;

/**
 * 
 * <p>
 * Title: CDX
 * </p>
 * <p>
 * Description: CDXExternalServerException.java
 * </p>
 *  
 */

public class CDXExternalServerException extends CDXException {

  /**
   * Creates CDXExternalServerException using erros code.
   * 
   * @param errorCode
   *          CDXErrorCode
   */
  public CDXExternalServerException(CDXErrorCode errorCode) {
    // The error code must be non-null, since the base constructor reads its description as the
    // message.
    super(errorCode);
  }

  /**
   * Creates CDXExternalServerException using erros code and nested exception.
   * 
   * @param errorCode
   *          CDXErrorCode
   * @param nestedException
   *          Throwable
   */
  public CDXExternalServerException(CDXErrorCode errorCode,
                                    Throwable nestedException) {
    // The nested exception may be null. When present, it is printed after this exception's trace.
    super(errorCode, nestedException);
  }
}

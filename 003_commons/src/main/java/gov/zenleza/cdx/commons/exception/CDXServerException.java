package gov.zenleza.cdx.commons.exception;

/**
 * 
 * <p>
 * Title: CDX
 * </p>
 * <p>
 * Description: CDXServerEXception.java
 * </p>
 *  
 */

public class CDXServerException extends CDXException {

  /**
   * Creates CDXServerException using errors code.
   * 
   * @param errorCode
   *          CDXErrorCode
   */
  public CDXServerException(CDXErrorCode errorCode) {
    // The error code must be non-null, because its description is read to build the message.
    super(errorCode);
  }

  /**
   * Creates CDXServerException using errors code and nested exception.
   * 
   * @param errorCode
   *          CDXErrorCode
   * @param nestedException
   *          Throwable
   */
  public CDXServerException(CDXErrorCode errorCode, Throwable nestedException) {
    // The nested exception may be null. When present, it is appended after this trace when
    // printed.
    super(errorCode, nestedException);
  }
}

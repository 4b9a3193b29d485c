package gov.zenleza.cdx.commons.exception;

/**

 the exception used for security failures in CDX system

 */

public class CDXSecurityException extends CDXException {

  public CDXSecurityException(CDXErrorCode errorCode) {
    // The error code must be non-null; its description becomes the message.
    super(errorCode);
  }

  public CDXSecurityException(CDXErrorCode errorCode, Throwable nestedException) {
    super(errorCode, nestedException);
  }
}

package gov.zenleza.cdx.commons.exception;

/**

 Describes a validation failure of a request object.

 */

public class ValidationVO {

  /**
   * Holds no state, so instances differ only by identity.
   */
  public ValidationVO() {
  }

}

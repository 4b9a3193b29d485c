/*
 * Signals a failed validation with an error code and carries a list of ValidationVO entries, which
 * callers add one at a time or replace as a whole.
 */
package gov.zenleza.cdx.commons.exception;

import java.util.ArrayList;
import java.util.Collection;

/**

 This exception is generated when the request object passed in has failed
 validation.

 */

public class CDXValidationException extends CDXException {

  /**
   * Starts as an empty ArrayList, so getValidations returns an empty collection until entries are
   * added.
   */
  private Collection validationList = new ArrayList();

  public CDXValidationException(CDXErrorCode errorCode) {
    super(errorCode);
  }

  public CDXValidationException(CDXErrorCode errorCode,
                                Throwable nestedException) {

    super(errorCode, nestedException);
  }

  public void addValidationVO(ValidationVO vo) {
    this.validationList.add(vo);
  }

  public Collection getValidations() {
    return this.validationList;
  }

  /**
   * Replaces the list itself; later addValidationVO calls add to the collection passed here.
   */
  public void setValidations(Collection validationsList) {
    this.validationList = validationsList;
  }

}

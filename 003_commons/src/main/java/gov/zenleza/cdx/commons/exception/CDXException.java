package gov.zenleza.cdx.commons.exception;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 
 * <p>
 * Title: CDX
 * </p>
 * <p>
 * Description: CDXException.java This is base class of all exceptions used in
 * the CDX system. Use the getCDXErrorCode method on any <code>CDXException</code>
 * to get its error code.
 * </p>
 *  
 */

public class CDXException extends Exception {

  private CDXErrorCode cdxErrorCode = null;
  private Throwable nestedException = null;

  /**
   * Creates an exception object using erros code.
   * 
   * @param errorCode
   *          CDXErrorCode
   */
  public CDXException(CDXErrorCode errorCode) {
    // Same as passing no nested exception, so printing shows only this exception's trace.
    this(errorCode, null);
  }

  /**
   * Creates an exception object using erros code and nested exception.
   * 
   * @param errorCode
   *          CDXErrorCode
   * @param nestedException
   *          Throwable
   */
  public CDXException(CDXErrorCode errorCode, Throwable nestedException) {
    // The message is fixed here. A later setErrorCode changes the code and
    // getErrorCodeDescription, but not getMessage.
    super(errorCode.getErrorDescription());
    this.cdxErrorCode = errorCode;
    this.nestedException = nestedException;
  }

  /**
   * Returns erros code.
   * 
   * @return CDXErrorCode
   */
  public CDXErrorCode getCDXErrorCode() {
    return this.cdxErrorCode;
  }

  /**
   * Returns erros code description.
   * 
   * @return String
   */
  public String getErrorCodeDescription() {
    return this.cdxErrorCode.getErrorDescription();
  }

  /**
   * Sets new erros code.
   * 
   * @param errorCode
   *          CDXErrorCode
   */
  public void setErrorCode(CDXErrorCode errorCode) {
    // Setting null causes getErrorCodeDescription to throw, and makes printing fail into the catch
    // branch.
    this.cdxErrorCode = errorCode;
  }

  /**
   * Returns nested exception.
   * 
   * @return Throwable
   */
  public Throwable getNestedException() {
    return nestedException;
  }

  /**
   * Sets nested exception.
   * 
   * @param nestedException
   *          Throwable
   */
  public void setNestedException(Throwable nestedException) {
    this.nestedException = nestedException;
  }

  /**
   * Prints out exception stack trace to standard output stream.
   */
  public void printStackTrace() {
    // Sends output to standard output, not standard error as Throwable does by default.
    printStackTrace(System.out);
  }

  /**
   * Prints out exception stack trace to print writer.
   * 
   * @param s
   *          PrintWriter
   */
  public void printStackTrace(PrintWriter s) {
    StringBuffer outString = null;
    try {
      outString = new StringBuffer();
      printThrowble(outString);
      s.print(outString);
      s.flush();
    }
    catch (Exception ex) {
      System.out.println(
          "!!! Error happens when execute: CDXException.printStackTrace(). " +
          ex);
    }

  }

  /**
   * Prints out exception stack trace to print stream.
   * 
   * @param s
   *          PrintStream
   */
  public void printStackTrace(PrintStream s) {
    StringBuffer outString = null;
    try {
      outString = new StringBuffer();
      printThrowble(outString);
      s.print(outString);
      s.flush();
    }
    catch (Exception ex) {
      System.out.println(
          "!!! Error happens when execute: CDXException.printStackTrace(). " +
          ex);
    }
  }

  /**
   * Prints the stack trace of this exception to the specified buffer. This
   * method is called by printStackTrace() and printStackTrace(PrintWriter).
   * 
   * @param out
   *          StringBuffer
   */
  public void printThrowble(StringBuffer out) {
    StringWriter sw = new StringWriter();
    PrintWriter w = new PrintWriter(sw);

    out.append("    CDXException: " + this.getMessage() + "\n");
    out.append("    CDXException Error Code: " +
               this.getCDXErrorCode().getErrrorCode() + "\n");
    out.append("    StackTrace: ");
    // This calls Throwable's own implementation, which avoids recursing into this class's
    // override. The nested exception is kept in a separate field and is not passed as the cause,
    // so it is not printed here.
    super.printStackTrace(w);
    w.flush();
    out.append(sw.toString());
    w.close();

    Throwable nextExp = this.getNestedException();
    if (nextExp != null) {
      out.append("----- Nested Exception is: \n");

      // Nested CDX exceptions print through their own printThrowble, so each level adds its
      // message and error code, and restored exceptions add their stored text.
      if (nextExp instanceof CDXException) {
        CDXException ex = (CDXException) nextExp;
        ex.printThrowble(out);
      }
      else {
        // Other throwables print through their standard printStackTrace into a fresh buffer.
        sw = new StringWriter();
        w = new PrintWriter(sw);
        nextExp.printStackTrace(w);
        w.flush();
        out.append(sw.toString());
        w.close();
      }
    }
  }
}

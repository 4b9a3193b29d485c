package gov.zenleza.cdx.commons.exception;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * <p>
 * Description: The exception class is extended from CDXException. This class
 * will be used by CDXException class to stored and print out exception.
 * </p>
 */

public class CDXDBRestoredException extends CDXException {
  private String storedPrintStack = "Stored Print Stack is empty.";

  /**
   * Creates CDXDBRestoredException using stored print stack.
   * 
   * @param storedPrintStack
   *          String
   */
  public CDXDBRestoredException(String storedPrintStack) {
    // The code is always RESTORED_EXCEPTION, so getMessage() returns that code's description and
    // not the original message.
    super(CDXErrorCode.RESTORED_EXCEPTION);
    // This always replaces the default, even with null, in which case every print method outputs
    // "null".
    this.storedPrintStack = storedPrintStack;
  }

  /**
   * Returns stored print stack.
   * 
   * @return String
   */
  public String getStoredPrintStack() {
    return storedPrintStack;
  }

  /**
   * Prints out stored print stack to standard output stream.
   */
  public void printStackTrace() {
    // Prints to standard output rather than standard error, matching the base class.
    printStackTrace(System.out);
  }

  /**
   * Prints out stored print stack to pring writer.
   * 
   * @param s
   *          PrintWriter
   */
  public void printStackTrace(PrintWriter s) {
    // Prints only the stored text. No live stack is added and, unlike the base class, the writer
    // is not flushed.
    s.print(this.storedPrintStack);
  }

  /**
   * Prints out stored print stack to print stream.
   * 
   * @param s
   *          PrintStream
   */
  public void printStackTrace(PrintStream s) {
    s.print(this.storedPrintStack);
  }

  /**
   * Prints the stored stack trace of this exception to the specified buffer.
   * 
   * @param out
   *          StringBuffer
   */
  public void printThrowble(StringBuffer out) {
    // Because this overrides the base method, a restored exception nested inside a CDXException
    // prints its stored text within the chain.
    out.append(storedPrintStack);
  }
}

/*
 * Checked exception that carries only a message describing malformed Base64 input.
 */
package gov.solnovex.node.util;

public class Base64FormatException extends Exception {
  public Base64FormatException(String msg) {
    super(msg);
  }
  
}

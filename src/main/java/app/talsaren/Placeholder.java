/*
 * Declares an empty public class with no fields or methods.
 */
package app.talsaren;

public class Placeholder {
}

/*
 * An empty public class; it declares no fields, constructors or methods.
 */
package app.talsaren;

public class SwitchMapHolder {
}

package app.talsaren;

/**
 * Dummy class for the receiver constructor
 */
@SuppressWarnings("SpellCheckingInspection")
public class ConstructorTag
{
}

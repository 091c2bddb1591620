package app.talsaren;

/**
 * Dummy class for the receiver constructor
 */
public class LockActivityAccess
{
}

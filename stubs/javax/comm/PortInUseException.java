// Stand-in for javax.comm, which no registry serves; jSerialComm does the port work.
package javax.comm;

/** Порт занят. */
public class PortInUseException extends Exception
{
}

// Stand-in for javax.comm, which no registry serves; jSerialComm does the port work.
package javax.comm;

/** Порт не принял параметры. */
public class UnsupportedCommOperationException extends Exception
{
}

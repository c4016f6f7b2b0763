// Stand-in for javax.comm, which no registry serves; jSerialComm does the port work.
package javax.comm;

/** Слушатель событий порта. */
public interface SerialPortEventListener
{
    /** Событие порта. */
    void serialEvent(SerialPortEvent serialPortEvent);
}

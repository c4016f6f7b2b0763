package ru.evvalix.comport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TooManyListenersException;

import javax.comm.CommPortIdentifier;
import javax.comm.NoSuchPortException;
import javax.comm.PortInUseException;
import javax.comm.SerialPort;
import javax.comm.SerialPortEvent;
import javax.comm.SerialPortEventListener;
import javax.comm.UnsupportedCommOperationException;

/**
 * Хэндлер ком-порта.
 */
public class ComPortHandler implements SerialPortEventListener
{

    /**
     * Поток вывода данных компорта.
     */
    private OutputStream outputStream;
    
    /**
     * Поток ввода данных компорта.
     */
    private InputStream inputStream;
    
    /**
     * Класс реализующий работу с компортом.
     */
    private SerialPort serialPort;
    

	private boolean isConnected;
    
    /**
     * Список зарегистрированных прослушивателей событий хэндлера
     */
	private ArrayList<ComPortHandlerListener> listeners = new ArrayList<ComPortHandlerListener>();

    /**
     * Инициализация.
     */
    public void ComPortHandler()
    {
        this.isConnected = false;
    }
    
    /**
     * Инициализация компорта.
     * @param portName
     * @param baudRate
     * @throws NoSuchPortException 
     * @throws PortInUseException 
     * @throws UnsupportedCommOperationException 
     * @throws IOException 
     */
    public void OpenPort(String portName, int baudRate) throws NoSuchPortException, 
    		PortInUseException, UnsupportedCommOperationException, IOException,
    		TooManyListenersException
    {
    	// A second call while connected does nothing, even with a different port name or baud
    	// rate, so the first settings stay in effect.
    	if (this.isConnected)	return;  	
    	CommPortIdentifier portId = CommPortIdentifier.getPortIdentifier(portName);
        // Waits up to 2000 ms for the current owner to release the port, then throws
        // PortInUseException.
        this.serialPort = (SerialPort)portId.open("Evvalix Application", 2000); 
        try
        {
            // Frame format is fixed at 8 data bits, 1 stop bit, no parity; only the speed varies.
            this.serialPort.setSerialPortParams(baudRate, SerialPort.DATABITS_8, SerialPort.STOPBITS_1, SerialPort.PARITY_NONE);    
            this.outputStream = this.serialPort.getOutputStream();
            this.inputStream = this.serialPort.getInputStream(); 
            // A serial port accepts one event listener, so a second registration throws
            // TooManyListenersException.
            this.serialPort.addEventListener(this);
            this.serialPort.notifyOnDataAvailable(true);
        }
        catch (Exception ex)
        {
            // порт закрывается, чтобы его можно было открыть снова
            this.serialPort.close();
            throw ex;
        }
        // Set last, so an exception in any step above leaves the handler reported as not
        // connected.
        this.isConnected = true;
    }

    /**
     * Получить скорость связи
     * @return скорость связи
     */
	public int getBaudRate()
	{
		// Needs OpenPort to have run at least once, otherwise serialPort is null.
		return this.serialPort.getBaudRate();
	}

	/**
	 * Получить имя текущего порта
	 * @return имя текущего порта
	 */
	public String getPortName()
	{
		return this.serialPort.getName();
	}

    /** 
     * Отключить устройство.
     */    
    public void closePort()
    {
    	if (!this.isConnected)	return;
    	// Cleared first so SendBytes rejects writes while the port is being torn down.
    	this.isConnected = false;
    	this.serialPort.removeEventListener();
    	this.serialPort.close();
    }
    
    /**
     * Узнать подключено ли устройство.
     * @return подключено ли устройство.
     */
    public boolean getIsConnected()
    {
        return this.isConnected;
    }
    // ======================================================
    // Работа с компортом.
    // ======================================================

    /**
     * Отправка команды в компорт.
     * @param buffer - буфер с данными для передачи.
     * @throws IOException 
     * @throws Exception 
     */
    public void SendBytes(byte[] buffer) throws IOException, Exception
    {
        if (!this.isConnected)
            throw new Exception("Not connected");
        
        this.outputStream.write(buffer);
    }
    
    /**
     * Действие при изменении данных ком-порта.
     * @param serialPortEvent 
     */
    @Override
    public void serialEvent(SerialPortEvent serialPortEvent)
    {
        switch (serialPortEvent.getEventType())
        {
        case SerialPortEvent.DATA_AVAILABLE:

            String str = "";
            try
            {
            	// Reads only what is already buffered, so one message may arrive split across
            	// several events.
            	while (this.inputStream.available() > 0)
            	{            		
            		// read() returns 0..255, so each byte maps to the char with the same code,
            		// e.g. 0xC0 becomes U+00C0.
            		str += (char)this.inputStream.read();
            	}
            }
            catch (IOException ex)
            {
                // ошибка чтения игнорируется, уже прочитанное отдаётся слушателям
            }
            fireOnDataReceived(str);
            break;
        case SerialPortEvent.BI:
        case SerialPortEvent.OE:
        case SerialPortEvent.FE:
        case SerialPortEvent.PE:
        case SerialPortEvent.CD:
        case SerialPortEvent.CTS:
        case SerialPortEvent.DSR:
        case SerialPortEvent.RI:
        case SerialPortEvent.OUTPUT_BUFFER_EMPTY:
            break;
        }
    }
    
    // -----------------------------------
    // Работаем со слушателями хэндлера
    // -----------------------------------
    
    /**
     * Добавить в список слушателя событий хэндлера.
     * @param comPortHandlerListener - слушатель событий хэндлера
     */
    public void addComPortHandlerListener(ComPortHandlerListener comPortHandlerListener)
    {
    	// Duplicates are kept and then notified once per entry.
    	listeners.add(comPortHandlerListener);
    }
    
    /**
     * Удалить из списка слушателя событий хэндлера.
     * @param comPortHandlerListener - слушатель событий хэндлера
     */
    public void removeComPortHandlerListener(ComPortHandlerListener comPortHandlerListener)
    {
        listeners.remove(comPortHandlerListener);
    }
    
    /**
     * Получить список слушателей событий хандлера.
     * @return список слушателей событий хэндлера
     */
    public ComPortHandlerListener[] getComPortHandlerListeners()
    {
        return listeners.toArray(new ComPortHandlerListener[listeners.size()]);
    }
    
    /**
     * Нотификатор приема данных по компорту.
     */
    protected void fireOnDataReceived(String receivedData)
    {    	
        ComPortHandlerEvent comPortHandlerEvent = new ComPortHandlerEvent(this, receivedData);
        // A listener must not add or remove listeners inside onDataReceived, or the iterator
        // throws ConcurrentModificationException.
        Iterator<ComPortHandlerListener> iterator = listeners.iterator();
        while (iterator.hasNext())
        {
        	iterator.next().onDataReceived(comPortHandlerEvent);
        }
    }

}

package ru.evvalix.comport;

import java.util.EventObject;

/**
 * Событие хэндлера ком-порта.
 */
public class ComPortHandlerEvent extends EventObject
{
    /**
     * Принятые данные, один символ на байт.
     */
    private final String receivedData;

    /**
     * Инициализация.
     * @param source - хэндлер, принявший данные
     * @param receivedData - принятые данные
     */
    public ComPortHandlerEvent(Object source, String receivedData)
    {
        super(source);
        this.receivedData = receivedData;
    }

    /**
     * Получить принятые данные.
     * @return принятые данные
     */
    public String getReceivedData()
    {
        return this.receivedData;
    }
}

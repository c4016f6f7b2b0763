package ru.evvalix.comport;

import java.util.EventListener;

/**
 * Слушатель событий хэндлера ком-порта.
 */
public interface ComPortHandlerListener extends EventListener
{
    /**
     * Действие при приеме данных по компорту.
     * @param event - событие с принятыми данными
     */
    void onDataReceived(ComPortHandlerEvent event);
}

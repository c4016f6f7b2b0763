package ru.evvalix.comport.example;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import ru.evvalix.comport.ComPortHandler;

/**
 * Пример: строки со стандартного ввода уходят в порт, принятое печатается.
 */
public class ComPortExample
{
    /**
     * Запуск.
     * @param args - имя порта и скорость связи
     * @throws Exception
     */
    public static void main(String[] args) throws Exception
    {
        ComPortHandler handler = new ComPortHandler();
        handler.OpenPort(args[0], Integer.parseInt(args[1]));
        System.out.println("Порт " + handler.getPortName() + ", " + handler.getBaudRate() + " бод");
        handler.addComPortHandlerListener(event ->
        {
            System.out.print(event.getReceivedData());
            System.out.flush();
        });
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = input.readLine()) != null)
        {
            handler.SendBytes((line + "\n").getBytes());
        }
        handler.closePort();
    }
}

package ru.evvalix.llsaf.monitor.form;

/**
 * Типы обрабатываемых процессов в боксе
 */
public enum MonitorProcess {
	/**
	 * Declaration order sets ordinal(), so reordering changes ordinal-based comparisons.
	 */
	MONITORING, //мониторнг
	START_CALIBRATION, //старт процесса калибровки
	SET_EMPTY, //установка значения для пустого бака
	SET_FULL, //установка значения для полного бака
	SET_NEW_CNT, //запись новой калибровочной таблицы
	UPDATING_FIRMWARE //обновление прощивки
}

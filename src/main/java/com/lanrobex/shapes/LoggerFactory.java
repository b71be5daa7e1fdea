/*
 * Hands out loggers whose class is named by a system property that is read only on first use. If
 * the property is missing, or names the default no-op logger, the shared default is returned and
 * nothing is cached. Otherwise a new instance is created by reflection, initialized and cached
 * once per requested name. If creation fails, the default is cached for that name instead.
 */
package com.lanrobex.shapes;

import java.util.HashMap;
import java.util.Map;

/**
 * Class used for creating loggers.
 */
public final class LoggerFactory {
	private static Map<String, Logger> loggers = new HashMap<String, Logger>();

	private static Logger defaultLogger = new NoOpLogger();
	private static String loggerClassName = null;

	/**
	 * Creates a logger for a given class.
	 *
	 * @param clazz Class.
	 * @return Logger.
	 */
	public static Logger getLogger(final Class clazz) {
		return findLogger(clazz.getName());
	}

	private static Logger findLogger(final String name) {
		if (loggerClassName == null) {
			try {
				loggerClassName = System.getProperty("com.lanrobex.olive.util.OliveLogger");
			} catch (Exception e) {
			}
			if (loggerClassName == null) {
				loggerClassName = defaultLogger.getClass().getName();
			}
		}
		if (loggerClassName.equals(defaultLogger.getClass().getName())) {
			return defaultLogger;
		}

		Logger logger = null;

		if (loggers.containsKey(name)) {
			logger = loggers.get(name);
		} else {
			try {
				logger = (Logger) Class.forName(loggerClassName).newInstance();
				logger.initialize();
			} catch (Exception e) {
				logger = defaultLogger;
			}

			loggers.put(name, logger);
		}

		return logger;
	}
}

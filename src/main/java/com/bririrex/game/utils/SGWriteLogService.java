package com.bririrex.game.utils;

import android.content.Context;

import com.bririrex.game.SGCore;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends the SDK's log lines to sg_log.txt in the app's files directory, once SGCore has a
 * context; the SG server may ask for this file to be uploaded.
 */
public class SGWriteLogService {
	private static SGWriteLogService uniqueInstance = null;

	public static synchronized SGWriteLogService getInstance() {
		if (uniqueInstance == null) {
			uniqueInstance = new SGWriteLogService();
		}
		return uniqueInstance;
	}

	/**
	 * Null before SGCore.init has been given a context.
	 */
	public File getLogFile() {
		Context context = SGCore.instance().getContext();
		return context == null ? null : new File(context.getFilesDir(), "sg_log.txt");
	}

	public synchronized void writeLog(String msg) {
		File file = getLogFile();
		if (file == null) {
			return;
		}
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
		try {
			FileWriter writer = new FileWriter(file, true);
			writer.write(time + " " + msg + "\n");
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}

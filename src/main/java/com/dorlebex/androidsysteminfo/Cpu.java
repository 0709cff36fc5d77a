package com.dorlebex.androidsysteminfo;

import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Pattern;

public class Cpu {

	/**
	 * @return The Number of Cores from your Device
	 */
	public static int getNumberOfCores() {
		// From JELLY_BEAN_MR1 on the runtime count is used; older releases count matching device
		// entries in a directory instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			return Runtime.getRuntime().availableProcessors();
		} else {
			return getNumCoresOldPhones();
		}
	}

	/**
	 * Gets the number of cores available in this device, across all processors.
	 * 
	 * 
	 * @return The number of cores, or 1 if failed to get result
	 */
	private static int getNumCoresOldPhones() {
		// Private Class to display only CPU devices in the directory listing
		class CpuFilter implements FileFilter {
			@Override
			public boolean accept(File pathname) {
				// Check if filename matches the CPU device pattern
				if (Pattern.matches(
						MainActivity.getContext().getString(R.string.system_cpu09),
						pathname.getName())) {
					return true;
				}
				return false;
			}
		}

		// A failed listing gives a null array, and files.length then throws; the catch turns that
		// into the default of 1.
		try {
			// Get directory containing CPU info
			File dir = new File(MainActivity.getContext().getString(R.string.system_numcoresoldphone));
			// Filter to only list the devices we care about
			File[] files = dir.listFiles(new CpuFilter());
			// Return the number of cores (virtual CPU devices)
			return files.length;
		} catch (Exception e) {
			// Default to return 1 core
			return 1;
		}
	}

	public static String getCPUSpeed() {
		String cpuInfo = MainActivity.getContext().getResources().getString(R.string.data_speed_of_cores) + ":"+MainActivity.getContext().getString(R.string.nl);
		int numberOfCpuCore = getNumberOfCores();
		// The loop runs to numberOfCpuCore inclusive, so one more index than the core count is
		// queried; empty output for an index is skipped, and so is the unavailable text that a
		// failed command gives.
		for (int i = 0; i <= numberOfCpuCore; i++) {
			String comando = exCommand(MainActivity.getContext().getString(R.string.system_comando_1)+i+MainActivity.getContext().getString(R.string.system_comando_2));
			if (!comando.isEmpty() && !comando.equals(MainActivity.getContext().getResources().getString(R.string.word_unavailable))) {
				// Output is parsed as a number.
				double frequencyKHz = Double.parseDouble(comando);
				// Divides the value by one million, so 1800000 becomes 1.8 before the GHz label is
				// appended.
				double frequencyGHz = frequencyKHz / 1000000;
				cpuInfo += MainActivity.getContext().getString(R.string.nl)+MainActivity.getContext().getString(R.string.word_core)+(i + 1) + MainActivity.getContext().getString(R.string.string_squiggly)+ frequencyGHz+MainActivity.getContext().getString(R.string.word_ghz);
			}
		}
		return cpuInfo;
		
	}

	public static String getBogoMIPSFromCPUInfo() {
		String s, bogoMIPS = null;
		s = getCPUInfo();
		// Splitting on ':' leaves each value at the start of the next piece, followed by the next
		// key, which is why the result is trimmed and cut at the first newline below.
		String[] lines = s.split(":");
		for (int i = 0; i < lines.length; i++) {
			if (lines[i].contains(MainActivity.getContext().getString(R.string.data_bogomips))) {
				// This checks the array length, not i + 1, so a match in the last piece throws
				// ArrayIndexOutOfBoundsException.
				if (lines.length > 1)
					bogoMIPS = lines[i + 1];
				break;
			}
		}
		if (bogoMIPS != null) {
			bogoMIPS = bogoMIPS.trim();
			String[] value = bogoMIPS.split(MainActivity.getContext().getString(R.string.nl));
			bogoMIPS = value[0];
		} else {
			bogoMIPS = MainActivity.getContext().getResources().getString(R.string.word_unavailable);
		}
		return bogoMIPS;
	}

	public static String getCPUInfo() {
		String s = "";
		String[] cpuInfoCommand = {MainActivity.getContext().getString(R.string.system_cpuinfo_1), MainActivity.getContext().getString(R.string.system_cpuinfo_2) };
		InputStream is = null;
		try {
			ProcessBuilder pb = new ProcessBuilder(cpuInfoCommand);
			Process process = pb.start();
			is = process.getInputStream();
			byte[] buffer = new byte[1024];
			int count;
			// read the output from the command
			while ((count = is.read(buffer)) != -1) {
				// Each chunk is decoded on its own, so a multi-byte character split across two
				// reads may be garbled.
				s = s + new String(buffer, 0, count);
			}
		} catch (IOException ex) {
			// On a failed start the result is empty, or partial if reading fails.
			ex.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
		}
		return s;
	}
	
	/**
	 * This method is used to execute a command and to return the output of that
	 * command
	 * 
	 * @param comando the command to execute
	 * @return String
	 */
	private static String exCommand(String comando) {
		Process process;
		String result;
		try {
			// Ejecutar comando
			process = Runtime.getRuntime().exec(comando);
			// Leer salida
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(process.getInputStream()));
			int read;
			char[] buffer = new char[4096];
			StringBuilder output = new StringBuilder();
			// Reads until end of stream; reading the output before waitFor avoids the process
			// blocking on a full output pipe.
			while ((read = reader.read(buffer)) > 0) {
				output.append(buffer, 0, read);
			}
			reader.close();
			process.waitFor();
			result = output.toString();

		} catch (IOException | InterruptedException e) {
			// no existe el comando
			result = MainActivity.getContext().getResources().getString(R.string.word_unavailable);
		}
		return result;
	}
}

package com.telrotro.pata;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs Main under Robolectric through Host and plays the script named by -Dscript,
 * one step a line: "wait MS", "tap X Y", "type TEXT", "show". Lines starting with # are notes.
 * Its name keeps it out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void play() throws Exception {
		Host host = Host.launch();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("script")))) {
			String[] step = line.trim().split(" ", 2);
			switch (step[0]) {
				case "wait":
					host.run(Integer.parseInt(step[1].trim()));
					break;
				case "tap":
					String[] xy = step[1].trim().split("\\s+");
					host.tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
					break;
				case "type":
					host.type(step.length > 1 ? step[1] : "");
					break;
				case "show":
					System.out.println("--- show");
					host.show().forEach(System.out::println);
					break;
				default:
					if (!step[0].isEmpty() && !step[0].startsWith("#")) {
						throw new IllegalArgumentException("unknown step: " + line);
					}
			}
		}
	}
}

/*
 * Copies the whole sample folder into a new temporary folder, marks every copy for deletion when
 * the JVM exits, and returns that folder.
 */
package com.synevio.android.ski.kopaonik;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

/**
 * A fresh copy of the sample feeds of stubs/ for a test that removes or rewrites served files.
 */
public final class Feeds {

	private Feeds() {
	}

	public static File copy() {
		try {
			Path source = new File("stubs/feeds").toPath();
			Path target = Files.createTempDirectory("feeds");
			// Each folder is registered before its files, and deleteOnExit deletes in the reverse order.
			target.toFile().deleteOnExit();
			try (Stream<Path> paths = Files.walk(source)) {
				// The walk visits each folder before its contents, so Files.copy creates the
				// folder, empty, before its files are copied into it; skip(1) leaves out the
				// source root itself.
				for (Path path : (Iterable<Path>) paths.skip(1)::iterator) {
					Files.copy(path, target.resolve(source.relativize(path).toString())).toFile().deleteOnExit();
				}
			}
			return target.toFile();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}

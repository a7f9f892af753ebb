/*
 * Checks that a single-file zip names its entry after the bare file name, and that batch zipping
 * fails when one listed file is missing.
 */
package com.norlevio.cisdi.program.core;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.norlevio.cisdi.core.utils.ZipUtil;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ZipUtilTest {
    @TempDir
    Path dir;

    @Test
    void entryIsNamedAfterItsFileAndAMissingFileFails() throws Exception {
        Path source = Files.writeString(dir.resolve("a.txt"), "abc");
        // The target zip path comes first and the source file second.
        ZipUtil.getZip(dir.resolve("a.zip").toString(), source.toString());
        try (ZipFile zip = new ZipFile(dir.resolve("a.zip").toFile())) {
            assertNotNull(zip.getEntry("a.txt"));
        }
        String[] files = { source.toString(), dir.resolve("none.txt").toString() };
        // One missing file among several makes the whole call throw IOException.
        assertThrows(IOException.class, () -> ZipUtil.batchZip(dir.resolve("b.zip").toString(), files));
    }
}

/*
 * Zip helpers built on Apache Ant's zip streams. zip packs a byte array into an in-memory archive
 * holding one entry named "zip". getZip writes a single file into an archive on disk, naming the
 * entry through getRealName. batchZip packs several files into one archive, choosing the
 * entry-name encoding by operating system. Each method opens and closes its own streams, and main
 * runs batchZip on sample paths.
 */
package com.norlevio.cisdi.core.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.lang3.StringUtils;
import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipOutputStream;

public class ZipUtil {

    /**
     * 压缩byte为字节数组
     *
     * @param content
     *            需要压缩的内容
     */
    public static byte[] zip(byte[] content) throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bos);
        ZipEntry entry = new ZipEntry("zip");
        entry.setSize(content.length);
        zip.putNextEntry(entry);
        zip.write(content);
        zip.closeEntry();
        // Closing the zip stream writes the archive's closing records, so the bytes must be taken
        // from bos only after this.
        zip.close();
        byte[] b = bos.toByteArray();
        bos.close();
        return b;
    }

    public static void getZip(String zipPath, String filePath) throws IOException {
        File file = new File(filePath);
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(new File(zipPath)));
                InputStream in = new FileInputStream(file)) {
            String name = getRealName(filePath, file);

            ZipEntry en = new ZipEntry(name);
            // The entry size is declared from the file length before any data is written.
            en.setSize(file.length());

            zos.putNextEntry(en);

            zos.setComment("测试");
            zos.setEncoding("GBK");

            int len = 0;
            byte[] buffer = new byte[1024];

            // Copies in 1024-byte chunks until read reports end of stream with -1.
            while (-1 != (len = in.read(buffer))) {
                zos.write(buffer, 0, len);
            }
        }
    }

    /**
     * 利用StringUtils 获取文件名称
     */
    private static String getRealName(String path, File file) {
        // Removes the given path plus a separator from the absolute path, then keeps the text
        // after the last separator; e.g. "/data/a.txt" stays "/data/a.txt" and yields "a.txt".
        path = file.getAbsolutePath().replace(path + File.separator, "");
        return StringUtils.substringAfterLast(path, File.separator);
    }

    //java中多个文件压缩成一个zip包
    public static void batchZip(String zipPath,String[] fileNames) throws IOException{
        // 创建缓冲区
        byte[] buffer = new byte[1024];
        // 创建一个ZipOutputStream来用与写入.zip文件
        //建立打入压Zip文件流
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath))) {
            Properties pro = System.getProperties();
            String osName = pro.getProperty("os.name");
            // os.name is lowercased, so "Linux" matches and gets GBK; other systems use the JVM's
            // file-name encoding property.
            if("linux".equals(osName.toLowerCase())){
                out.setEncoding("GBK");
            }else{
                out.setEncoding(System.getProperty("sun.jnu.encoding"));
            }

            //压缩多个文件
            for (int i = 0; i < fileNames.length; i++){
                File target = new File(fileNames[i]);
                try (FileInputStream in = new FileInputStream(target)) {
                    // Only the file's base name is kept, so directory structure is not stored in
                    // the archive.
                    out.putNextEntry(new ZipEntry(target.getName()));
                    //读取内容
                    int len;
                    //读入需要下载的文件的内容，打包到zip文件
                    while((len = in.read(buffer)) > 0) {
                        out.write(buffer, 0, len);
                    }

                    // Each entry is closed before the next file is opened, so entries are written
                    // one after another.
                    out.closeEntry();
                }
            }
            //关闭输出流 (try 结束时)
            System.out.println("压缩完成!");
        }catch (Exception e){
            e.printStackTrace();
            // The exception is printed and rethrown, so callers still see the failure after
            // try-with-resources has closed the archive stream.
            throw e;
        }
    }

    /**
     * 测试压缩
     */
    public static void main(String[] args) {
        //需要压缩的文件
        String[] fileNames = new String[4];
        fileNames[0] = "F://示例资料//示例项目//示例GIS//数据源//省会.dbf";
        fileNames[1] = "F://示例资料//示例项目//示例GIS//数据源//省会.prj";
        fileNames[2] = "F://示例资料//示例项目//示例GIS//数据源//省会.shp";
        fileNames[3] = "F://示例资料//示例项目//示例GIS//数据源//省会.shx";
        // Any IOException from batchZip is only printed here.
        try {
            batchZip("F://示例资料//示例项目//示例GIS//数据源//省会.zip",fileNames);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

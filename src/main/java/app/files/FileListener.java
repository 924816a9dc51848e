package app.files;

import java.io.File;

/**
 *文件监听接口
 *
 */
public interface FileListener {
    /**
     *当添加了该路径的文件才会回调这个方法
     * @param file 被新建的文件
     */
    void onFileAdded(File file);

    /**
     *当移除了该路径的文件才会回调这个方法
     * @param file 被移除的文件
     */
    void onFileRemoved(File file);

    /**
     * 当改变了该路径的文件才会回调这个方法
     * @param file 被改变的文件
     */
    void onFileChanged(File file);
}

/*
 * Reads Java objects back, one per call, from a file written by FileSerializeUtil, opening the
 * file when constructed and turning that class's null marker back into null.
 */
package jet.web.dhtml.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

/**
 * 单机Java实例反序列化工具类
 */
public class FileDeserializeUtil
{
  private File sourceFile = null;
  private FileInputStream fileInputStream = null;
  private ObjectInputStream objectInputStream = null;

  public FileDeserializeUtil(String filePath)
  {
    this(new File(filePath));
  }

  public FileDeserializeUtil(File filObj)
  {
    try
    {
      this.sourceFile = filObj;
      this.start();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  private void start()
  {
    try
    {
      if (sourceFile == null)
      {
        return;
      }

      // A missing file is created empty. The ObjectInputStream constructor then fails on the
      // missing stream header, the streams are closed, and deserialize returns null.
      if (!sourceFile.exists())
      {
        sourceFile.createNewFile();
      }

      fileInputStream = new FileInputStream(sourceFile);
      objectInputStream = new ObjectInputStream(fileInputStream);
    }
    catch (IOException ex)
    {
      this.close();
      ex.printStackTrace();
    }
  }

  public void close()
  {
    try
    {
      if (objectInputStream != null)
      {
        objectInputStream.close();
      }

      if (fileInputStream != null)
      {
        fileInputStream.close();
      }
    }
    catch (IOException ex1)
    {
      ex1.printStackTrace();
    }
  }

  /**
   * Objects come back in the order they were written. Past the last one, readObject throws an
   * IOException, which is passed on; other failures, such as an unknown class, give null. A stored
   * String equal to NullString also comes back as null.
   */
  public Object deserialize() throws IOException
  {
    Object result = null;
    try
    {
      if (objectInputStream != null)
      {
        result = objectInputStream.readObject();
      }

      if ( (result instanceof String) &&
          ( (String) result).equals(FileSerializeUtil.NullString))
      {
        result = null;
      }
    }
    catch (IOException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      result = null;
      ex.printStackTrace();
    }
    return result;
  }
}

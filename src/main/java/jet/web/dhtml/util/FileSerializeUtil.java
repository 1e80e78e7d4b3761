/*
 * Writes Java objects one after another into a single file through an ObjectOutputStream, for
 * FileDeserializeUtil to read back in the same order. The constructor opens the file at once, and
 * each serialize call writes and flushes one object. close must be called to release the file. A
 * null is stored as the NullString marker, which the reader turns back into null.
 */
package jet.web.dhtml.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Hashtable;

/**
 * 单机Java实例序列化工具类
 */
public class FileSerializeUtil
{
  /**
   * Marker written in place of null; FileDeserializeUtil compares each String it reads against
   * this value.
   */
  public static String NullString = "FileSerializeUtil.Null";

  private File targetFile = null;
  private FileOutputStream fileOutputStream = null;
  private ObjectOutputStream objectOutputStream = null;

  public FileSerializeUtil(String filePath)
  {
    this(new File(filePath));
  }

  public FileSerializeUtil(File filObj)
  {
    try
    {
      this.targetFile = filObj;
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
      if (targetFile == null)
      {
        return;
      }

      if (!targetFile.exists())
      {
        targetFile.createNewFile();
      }

      // A FileOutputStream opened this way truncates an existing file, so each new instance starts
      // the file over; the ObjectOutputStream writes its stream header here.
      fileOutputStream = new FileOutputStream(targetFile);
      objectOutputStream = new ObjectOutputStream(fileOutputStream);
    }
    catch (IOException ex)
    {
      // objectOutputStream is assigned last, so it stays null after either failure and every later
      // serialize returns false.
      this.close();
      ex.printStackTrace();
    }
  }

  public void close()
  {
    try
    {
      if (objectOutputStream != null)
      {
        objectOutputStream.close();
      }

      if (fileOutputStream != null)
      {
        fileOutputStream.close();
      }
    }
    catch (IOException ex1)
    {
      ex1.printStackTrace();
    }
  }

  /**
   * Returns true only when a write happened. An object that is not Serializable is skipped and
   * gives false, and a write error is printed and also gives false. Flushing in finally puts each
   * written object in the file before the next call.
   */
  public boolean serialize(Object serializeObj)
  {
    boolean result = false;
    try
    {
      if (serializeObj == null)
      {
        serializeObj = FileSerializeUtil.NullString;
      }

      if ( (objectOutputStream != null) &&
          ( (serializeObj instanceof Serializable)))
      {
        objectOutputStream.writeObject(serializeObj);
        result = true;
      }

    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      result = false;
    }
    finally
    {
      try
      {
        if (objectOutputStream != null)
        {
          objectOutputStream.flush();
        }
      }
      catch (IOException ex1)
      {
        ex1.printStackTrace();
      }
    }
    return result;
  }

  public static void main(String[] args)
  {
    ActionParam param = new ActionParam();
    param.setActionOP(0);
    param.setPathInfo("pathInfo");
    param.setQueryString("queryString");
    param.setRequestURI("translate");

    Hashtable testHashtable = new Hashtable();
    testHashtable.put("abc1", "abc");
    testHashtable.put("abc2", "abc");
    testHashtable.put("abc3", "abc");
    testHashtable.put("abc4", "abc");
    testHashtable.put("abc5", "abc");
    testHashtable.put("abc6", "abc");

    FileSerializeUtil fSU = new FileSerializeUtil("c:\\testfsu.txt");
    try
    {
      fSU.serialize(param);
      fSU.serialize(testHashtable);
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
    finally
    {
      fSU.close();
    }

    // Reads the two objects back in the order they were written; each is cast to Hashtable for
    // printing.
    FileDeserializeUtil fDU = new FileDeserializeUtil("c:\\testfsu.txt");
    try
    {
      System.err.println(HashtableUtil.toString( (Hashtable) fDU.deserialize()));
      System.err.println(HashtableUtil.toString( (Hashtable) fDU.deserialize()));
    }
    catch (Exception ex2)
    {
      ex2.printStackTrace();
    }
    finally
    {
      fDU.close();
    }
  }
}

/*
 * Receives a multipart/form-data request and writes its file part to disk. startUpload buffers
 * exactly Content-Length bytes and takes the boundary from the Content-Type header. It then scans
 * a text copy line by line with a four-state machine of boundary, header, content and field. The
 * file bytes themselves are cut out of the raw byte array with indexOfString and subBytes, then
 * written by saveFile. Any failure is printed and reported as false.
 */
package jet.web.dhtml;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.StringReader;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Upload {

	protected int intTotalBytes; 

	/**
	 * Starts as the whole request body and is trimmed step by step down to just the file bytes.
	 */
	private byte[] data = null; 

	private byte[] fileBytes = null;
			

	
	private final int stateBoundary = 0;
	private final int stateHeader = 1;
	private final int stateContent = 2;
	private final int stateField = 3;
	

	public boolean startUpload(HttpServletRequest request,
			HttpServletResponse response,String filePath, String fileName) {
		

		

		     String data = null;
		     String tempStr = "";
		     String content = "";
		     String nextLineAfterTitle = "";
		     String file = "";
		     String pageStr = "", tempStrHead = "", tempStrTail = "",
		       contentType = "", boundary = "",endMark = "", line ="";
		     int pageOffset = 0; 
		     int readBytes = 0; 
		     int tmp1 = 0, tmp2 = 0, tmp3 = 0, fileSize = 0 ; 
		     int contentLen = 0;
		     int state = stateBoundary ;

		     
		     boolean ret = false; 
		     long size = 0  ;
		     try {

		        // An unknown length of -1 is rejected, because the body is buffered by size.
		        contentLen = request.getContentLength();  
		        if (contentLen < 0) {
		            throw(new Exception("Unable to upload."));
		        }
		        InputStream is = request.getInputStream();
		        ByteArrayOutputStream bos = new ByteArrayOutputStream(Math.min(contentLen, 8192));
		        byte[] buf = new byte[8192];
		       
		       while(readBytes < contentLen) {
		         int n;
		         try {
		             // Each read asks only for what remains, so the loop never reads past
		             // Content-Length. An early end of stream (-1) fails the upload.
		             n = is.read(buf, 0, Math.min(buf.length, contentLen - readBytes));  
		         } catch(Exception ex) { 
		             throw(new Exception("Unable to upload."));  
		         }  
		         if (n < 0) {
		             throw(new Exception("Unable to upload."));
		         }
		         bos.write(buf, 0, n);
		         readBytes = readBytes + n;
		       }
		       this.data = bos.toByteArray();

		       // Decoded with the platform default charset only to find lines. Byte offsets are
		       // then found again in the raw array using the same charset.
		       data = new String(this.data);
		       contentType = request.getContentType();     
		       // Everything after "boundary=" is taken. For example "multipart/form-data;
		       // boundary=XYZ" gives "XYZ", then the line marker "--XYZ" and the end mark
		       // "--XYZ--".
		       boundary = contentType.substring(
		                    contentType.indexOf("boundary=") + "boundary=".length(),
		                    contentType.length());    
		 

		       boundary = "--" + boundary;     
		       endMark = boundary + "--";            
			   
			  
			   BufferedReader in = new BufferedReader(new StringReader(data)); 
			   while((line = in.readLine())!=null&&!line.equals(endMark)){
			
				   switch(state){
					case stateBoundary:
						if(line.startsWith(boundary)){
							state = stateHeader;
						}
						continue;
				 
					case stateHeader:
						
						// tmp1 and tmp2 bound the quoted filename, e.g. filename="a.txt" yields
						// a.txt.
						if(line.indexOf("filename=\"") != -1){
							tmp1 = line.indexOf("filename=\"") + "filename=\"".length();				
							tmp2 = line.indexOf("\"", tmp1);

							file = line.substring(tmp1, tmp2);
							nextLineAfterTitle = line;
							// Finds the disposition line in the raw bytes so that the cut can
							// start right after it.
							tmp2 = indexOfString(this.data, nextLineAfterTitle, 0);
						
							// skip the disposition line and its CRLF
							this.data = subBytes(this.data,tmp2 + nextLineAfterTitle.length() + 2,this.data.length);
												
							// skip the content-type line followed by CRLF and the blank line
							content = in.readLine();
							this.data = subBytes(this.data, content.getBytes().length +  4, this.data.length);
							// The next boundary ends the file; the cut stops 2 bytes earlier to
							// drop the CRLF before it. For example, a boundary at offset 100 keeps
							// bytes 0 to 97.
							tmp2 = indexOfString(this.data, boundary, 0);
							this.data = subBytes(this.data, 0, tmp2 - 2);
							size = this.data.length - 1;
							fileBytes = this.data;
							// A failed write aborts the whole upload with false.
							if (!saveFile(filePath, fileName, fileBytes)) {
								throw(new Exception("Unable to upload."));
							}
																	
							state = stateContent;
						}else{
							
							tmp1 = line.indexOf("name=\"") + "name=\"".length();
							tmp2 = line.indexOf("\"", tmp1);
							String name = line.substring(tmp1,tmp2);
							state = stateField;
						}
					
						continue;
						
					case stateContent:
						// Skips the file's own text lines until a line starts with the boundary,
						// then expects a new part header.
						while(!line.startsWith(boundary)&&!line.endsWith(endMark)){
							line = in.readLine();
							if(line.startsWith(boundary)){
								state = stateHeader;
								break;
							}
						}
						continue;
						
					// Entered on the blank line after a field header; reading one more line
					// consumes the field value before waiting for the next boundary.
					case stateField:
						line = in.readLine();
						state = stateBoundary;
					}
				}
			
			
			  		ret = true;
		       } 
		     catch(Exception ex) {
		     	ret = false;
		     	ex.printStackTrace(); 
		    }

		   
		    return ret;
	   
	}
	
	/** Writes the bytes to the file; false when that fails. */
	public boolean saveFile(String filePath, String fileName, byte[] fileBytes){
		DataOutputStream dos = null;
		File upFile =  null;
		try{
			   // The path is plain concatenation, so filePath needs its trailing separator, e.g.
			   // "/tmp/" + "a.dat".
			   upFile= new File(filePath + fileName);
		      dos = new DataOutputStream
		                      (new FileOutputStream(upFile)); 
			
			 dos.write(fileBytes);
			 dos.close();
			
		}catch(Exception e){
			e.printStackTrace();
			return false;
			}
		return true;
	}

	/**
	 * Copies the range [start, end). A negative length or an out-of-range index throws.
	 */
	private static byte[] subBytes(byte[] combyte, int start, int end){

		byte[] retBytes = new byte[end - start];
		System.arraycopy(combyte, start, retBytes, 0, end - start);
		return retBytes;

	}
	
	/**
	 * Encodes with the default charset so that offsets match the String built from the raw body.
	 */
	private static int indexOfString(byte[] combyte, String subStr, int start){
		return indexOfBytes(combyte, subStr.getBytes(), start);
	}
	
	/**
	 * Naive forward search. An empty pattern returns 0, a negative start is treated as 0, and -1
	 * means not found. For example, "ab" in "xab" from 0 gives 1.
	 */
	private static int indexOfBytes(byte[] combyte, byte[] subByte, int start) {
	
	
	  int swLoop = 0;
	
	  if (0 == subByte.length){
	    return 0;
	  }
	  
	  swLoop = combyte.length - subByte.length;
	  if (swLoop < 0) {
	    return -1;
	  }
	  if (start > swLoop) {
	    return -1;
	  }
	
	  if (start < 0){
	    start = 0;
	  }
	
	  for (int i = start; i <= swLoop; i++){
	    if (combyte[i] == subByte[0]) {
	      if (subByte.length == 1) {
	        return i;
	      }
	      for (int k = 1; k < subByte.length; k++) {
	        if (combyte[k + i] != subByte[k]){
	          break;
	        }else{
	          if (k == subByte.length - 1){
	            return i;
	          }
	        }
	      }
	    }
	  }
	
	  return -1;
		
	}
	

}

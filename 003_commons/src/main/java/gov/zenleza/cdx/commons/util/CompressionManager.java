/*
 * Compresses and restores byte arrays with zlib streams from java.util.zip, either bare or held
 * inside a DocumentVO. compressDocContents deflates a document's data and sets its isCompressed
 * flag to 1. It skips documents already flagged or of type "ZIP". decompresDocContents inflates
 * any non-ZIP document and sets the flag back to 0. compressContents and decompresContents use the
 * same format, so the output of one is valid input for the other. Each call creates and ends its
 * own Deflater or Inflater, so no state is shared between calls besides the logger.
 */
package gov.zenleza.cdx.commons.util;

import gov.zenleza.cdx.commons.exception.CDXErrorCode;
import gov.zenleza.cdx.commons.exception.CDXException;
import gov.zenleza.cdx.commons.exception.CDXServerException;
import gov.zenleza.cdx.commons.log.LogFactory;
import gov.zenleza.cdx.commons.log.LogInterface;
import gov.zenleza.cdx.infrastructure.document.DocumentVO;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * CompressionManager provides a collection of methods for compressing and decompressing data.
 *
 */
public class CompressionManager {

  protected static LogInterface log = LogFactory
      .getLog(CompressionManager.class.getName());

  public CompressionManager() {
  }

  /**
   *
   * @param contents
   * @return
   * @throws CDXException
   */
  public static byte[] compressContents(byte[] contents) throws CDXException {

  	log.debug("Compression begins. ");

    // finish() is called before the loop so that deflate flushes all input and writes the stream
    // trailer; without it finished() would never turn true and the loop would not end.
    Deflater compressor = new Deflater();
    compressor.setLevel(Deflater.BEST_COMPRESSION);
    compressor.setInput(contents);
    compressor.finish();

    // The input length is only the starting capacity, and the stream grows as needed, as it must
    // for very small or incompressible input whose output is larger.
    ByteArrayOutputStream bos = new ByteArrayOutputStream(contents.length);

    byte[] buf = new byte[1024];
    // Output is drained 1024 bytes at a time; for example, 3000 compressed bytes take three passes
    // writing 1024, 1024 and 952.
    while (!compressor.finished()) {
      int count = compressor.deflate(buf);
      bos.write(buf, 0, count);
    }
    // end() releases the native zlib memory held by the Deflater at once instead of leaving it
    // until finalization.
    compressor.end();
    try {
      bos.close();
    }
    catch (IOException e) {
      throw new CDXServerException(CDXErrorCode.INTERNAL_SERVER_ERROR, e);

    }

    byte[] compressedData = bos.toByteArray();

    log.debug("Compression finishes.");
    return compressedData;
  }

  /**
   *
   * @param doc
   * @return DocumentVO
   * @throws CDXException
   */
  public static DocumentVO compressDocContents(DocumentVO doc) throws CDXException {

  	log.debug("Compression begins. ");

  	// Both conditions must hold, so a document already flagged 1 or typed "ZIP" comes back
  	// unchanged, and a second call does not compress twice.
  	if((doc.getIsCompressed() == 0) && !(doc.getDocumentType().toString().equals("ZIP")))
    {
      byte[] input = doc.getData();

      Deflater compressor = new Deflater();
      compressor.setLevel(Deflater.BEST_COMPRESSION);
      compressor.setInput(input);
      compressor.finish();

      ByteArrayOutputStream bos = new ByteArrayOutputStream(input.length);
      byte[] buf = new byte[1024];
      while (!compressor.finished()) {
        int count = compressor.deflate(buf);
        bos.write(buf, 0, count);
      }
      compressor.end();
      try {
        bos.close();
      }
      catch (IOException e) {
        throw new CDXServerException(CDXErrorCode.INTERNAL_SERVER_ERROR, e);
      }

      byte[] compressedData = bos.toByteArray();
      // The DocumentVO passed in is changed in place and is also the returned object.
      doc.setData(compressedData);
      doc.setIsCompressed(1);
    }

    log.debug("Compression finishes.");
    return doc;
  }

  /**
   *
   * @param doc
   * @return DocumentVO
   * @throws CDXException
   */
  public static DocumentVO decompresDocContents(DocumentVO doc) throws CDXException {

  	// Any non-ZIP document is inflated whatever its isCompressed flag. Data that is not a complete
  	// zlib stream ends in DataFormatException, rethrown as CDXServerException.
  	if( !doc.getDocumentType().toString().equals("ZIP") ){

  		log.debug("document type: " + doc.getDocumentType().toString());
  		byte[] compressedData = doc.getData();
  		Inflater decompressor = new Inflater();
  		decompressor.setInput(compressedData);

  		// Create an expandable byte array to hold the decompressed data
  		ByteArrayOutputStream bos = new ByteArrayOutputStream(compressedData.length);

  		// Decompress the data
  		byte[] buf = new byte[1024];
  		// The loop ends only when the zlib end-of-stream marker is reached.
  		while (!decompressor.finished()) {
  			try {
  				int count = decompressor.inflate(buf);
  				// This guard stops an endless loop. inflate returns 0 without finishing when the
  				// input ran out before the end of the stream, or when a preset dictionary is
  				// required. For example, an empty array gives count 0 with needsInput true, and
  				// this becomes a DataFormatException.
  				if (count == 0 && !decompressor.finished()
  						&& (decompressor.needsInput() || decompressor.needsDictionary()))
  					throw new DataFormatException("compressed data is empty or truncated");
  				bos.write(buf, 0, count);
  			} catch (DataFormatException e) {
  				log.debug("DataFormatException: " + e);
  				// The Inflater is ended before rethrowing, so its native memory is freed on the
  				// failure path as well.
  				decompressor.end();
  				throw new CDXServerException(CDXErrorCode.INTERNAL_SERVER_ERROR, e);
  			}
  		}
  		decompressor.end();
  		try {
  			bos.close();
  		} catch (IOException e) {
  			log.debug("IOException: " + e);
  			throw new CDXServerException(CDXErrorCode.INTERNAL_SERVER_ERROR, e);
  		}
  		// Get the decompressed data
  		byte[] decompressedData = bos.toByteArray();
  		doc.setData(decompressedData);
  		// The flag is reset only after a successful inflate; on failure the document keeps its
  		// data and flag.
  		doc.setIsCompressed(0);  		
  		return doc;
  	}
  	else
  		return doc;
  }

  /**
   *
   * @param content
   * @return
   * @throws CDXException
   */
  public static byte[] decompresContents(byte[] content) throws CDXException
  {

    // Inverse of compressContents. Input that is not a complete zlib stream ends in
    // CDXServerException.
    Inflater decompressor = new Inflater();
    decompressor.setInput(content);

    // Create an expandable byte array to hold the decompressed data
    ByteArrayOutputStream bos = new ByteArrayOutputStream(content.length);

    // Decompress the data
    byte[] buf = new byte[1024];
    while (!decompressor.finished())
    {
      try
      {
        int count = decompressor.inflate(buf);
        // This uses the same truncation and dictionary guard as decompresDocContents, so a bad
        // stream raises an error instead of spinning.
        if (count == 0 && !decompressor.finished()
            && (decompressor.needsInput() || decompressor.needsDictionary()))
          throw new DataFormatException("compressed data is empty or truncated");
        bos.write(buf, 0, count);
      }
      catch (DataFormatException e)
      {
        log.debug("DataFormatException: " + e);
        decompressor.end();
        throw new CDXServerException(CDXErrorCode.INTERNAL_SERVER_ERROR, e);
      }
    }
    decompressor.end();
    try
    {
      bos.close();
    }
    catch (IOException e)
    {
      log.debug("IOException: " + e);
      throw new CDXServerException(CDXErrorCode.INTERNAL_SERVER_ERROR, e);
    }
    // Get the decompressed data
    byte[] decompressedData = bos.toByteArray();
    return decompressedData;
  }
}

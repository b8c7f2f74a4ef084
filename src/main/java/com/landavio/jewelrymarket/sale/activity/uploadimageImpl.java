/*
 * Reads a whole file into memory, Base64-encodes its bytes and sends them with a file name to a
 * SOAP 1.1 service through ksoap2. testUpload gathers and encodes the bytes, then hands them to
 * connectWebService, which builds the request, calls the endpoint and prints the response. Errors
 * in either step are printed and swallowed, so a caller gets no signal that the upload failed.
 */
package com.landavio.jewelrymarket.sale.activity;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;

import org.kobjects.base64.Base64;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class uploadimageImpl {
    /**
     * 取得图片二进制流的内容并进行Base64编码后上传
     *
     * @param filePathString
     *            传入上传文件的路径
     */
    public void testUpload(String filePathString, String fileName) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(filePathString);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The file is copied in 1024-byte chunks, and only count bytes of each read are
            // written, so a short last read adds no stale bytes; read returns -1 at end of file,
            // which ends the loop. Example: a 2500-byte file gives reads of 1024, 1024 and 452,
            // then -1.
            byte[] buffer = new byte[1024];
            while (true) {
                int count = fis.read(buffer);
                if (count < 0) {
                    break;
                }
                baos.write(buffer, 0, count);
            }
            String uploadBuffer = new String(Base64.encode(baos.toByteArray()));
            String methodName = "uploadImage";
            // The printed size is the raw byte count before encoding; Base64 text is about a third
            // longer, so 3000 bytes become 4000 characters.
            System.out.println("上传之前的大小" + baos.size());
            connectWebService(methodName, fileName, uploadBuffer);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // fis stays null when opening the file failed, so this check skips close in that case.
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 连接Web服务
     *
     * @param methodName方法名
     * @param imageName图片
     * @param imageBuffer二进制流
     */
    private boolean connectWebService(String methodName, String imageName, String imageBuffer) {
        // The namespace value also prefixes the endpoint url and is passed again as the SOAPAction
        // in call; the system property replaces the built-in default.
        String namespace = System.getProperty("jewelrymarket.soapHost", "http://203.0.113.10:9080/");      //命名空间    http://服务器ip:9080/
        String url = namespace + "testWebService/GreetingService"; //连接点
        final SoapObject soapObject = new SoapObject(namespace, methodName );
        // arg0 and arg1 are positional parameter names: the file name goes first and the encoded
        // data second.
        soapObject.addProperty("arg0", imageName);
        soapObject.addProperty("arg1", imageBuffer);
        final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // Setting dotNet to false keeps ksoap2's standard, non-.NET serialization of the request.
        envelope.dotNet = false;
        envelope.setOutputSoapObject(soapObject);

        final HttpTransportSE httpTranstation = new HttpTransportSE(url);
        try {
            // 调用webservice
            httpTranstation.call(namespace, envelope);
            final Object result = envelope.getResponse();
            System.out.println(result.toString() + "白菜");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}

package com.alnovo.sangokushi;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;
import org.apache.http.util.EntityUtils;

class ResponseReader
  implements ResponseHandler<String>
{

    ResponseReader(PurchaseTask paramPurchaseTask){
        this.parent = paramPurchaseTask;
    }

  public String readResponse(HttpResponse paramHttpResponse) throws IOException
  {
    return EntityUtils.toString(paramHttpResponse.getEntity(), "UTF-8");
  }

  public String handleResponse(HttpResponse paramHttpResponse) throws IOException
  {
    return readResponse(paramHttpResponse);
  }

  final PurchaseTask parent;
}

/*
 * Response handler for the purchase POST. It returns the whole response body as text, whatever the
 * status code, decoded as UTF-8 unless the response names another charset.
 */
package com.alnovo.sangokushi;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;
import org.apache.http.util.EntityUtils;

class ResponseReader
  implements ResponseHandler<String>
{

    ResponseReader(PurchaseTask task){
        this.parent = task;
    }

  public String readResponse(HttpResponse response) throws IOException
  {
    return EntityUtils.toString(response.getEntity(), "UTF-8");
  }

  public String handleResponse(HttpResponse response) throws IOException
  {
    return readResponse(response);
  }

  final PurchaseTask parent;
}

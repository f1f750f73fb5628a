package app.ui;

/**
 * Told how an HTTP request ended: with a response, or with an error.
 */
public interface ResponseCallback {
   void onResponse(HttpRequest request, HttpResponse2 response);

   void onError(HttpRequest request, Exception error);
}

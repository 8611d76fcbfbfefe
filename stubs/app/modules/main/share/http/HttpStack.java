// Stand-in for the HTTP stack handed to the Pangle ad SDK stand-in, which makes no requests.
package app.modules.main.share.http;

public class HttpStack {
}

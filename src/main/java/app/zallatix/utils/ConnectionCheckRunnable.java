package app.zallatix.utils;

import app.zallatix.network.RetrofitFactory;

import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Sets AppUtils.connectionChecked to whether a connection to the API host can be opened.
 */
class ConnectionCheckRunnable implements Runnable {

    @Override
    public void run() {
        try (Socket socket = new Socket()) {
            java.net.URL url = new java.net.URL(RetrofitFactory.defaultBaseUrl());
            socket.connect(new InetSocketAddress(url.getHost(), url.getPort() == -1 ? url.getDefaultPort() : url.getPort()), 3000);
            AppUtils.connectionChecked = true;
        } catch (Exception e) {
            AppUtils.connectionChecked = false;
        }
    }
}

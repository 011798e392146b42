package in.lorrorel.pumps4;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;

/** Starts stubs/catalogue_server.py once a test run, on the address the pom gives DatabaseHelper. */
final class CatalogueStub {
    private static boolean started;

    static synchronized void start() {
        if (started) {
            return;
        }
        try {
            Process server = new ProcessBuilder("python3", "stubs/catalogue_server.py")
                    .redirectError(ProcessBuilder.Redirect.INHERIT).start();
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            // "ready" once it listens; null when it could not (one started by hand already serves)
            new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        started = true;
    }
}

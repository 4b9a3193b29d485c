package gov.zenleza.cdx.stubs.security;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

/**
 * Stand-in for the external security service: its user store. Users live in a properties file,
 * one "email=password,type" a line (type admin or user), written back on every change; the
 * tokens it has issued are kept in memory until the user is deleted or the service stops.
 */
public class UserStore {

    /** system property naming the users file */
    public static final String USERS_FILE_PROPERTY = "security.users.file";

    /** users file used when the property is not set */
    public static final String DEFAULT_USERS_FILE = "target/users.properties";

    public static final String ADMIN = "admin";

    private static UserStore instance;

    private final File file;

    private final Properties users = new Properties();

    /** token to user id */
    private final Map<String, String> tokens = new HashMap<String, String>();

    /**
     * Opens the store on the given file, seeding it from the shipped users.properties when it does
     * not exist; the services use it from then on.
     */
    public static synchronized UserStore open(File file) throws IOException {
        instance = new UserStore(file);
        return instance;
    }

    /** The open store, or the one named by security.users.file if none is open yet. */
    public static synchronized UserStore getInstance() throws IOException {
        if (instance == null) {
            open(new File(System.getProperty(USERS_FILE_PROPERTY, DEFAULT_USERS_FILE)));
        }
        return instance;
    }

    private UserStore(File file) throws IOException {
        this.file = file;
        if (!file.exists()) {
            File parent = file.getAbsoluteFile().getParentFile();
            parent.mkdirs();
            InputStream in = UserStore.class.getResourceAsStream("/users.properties");
            try {
                Files.copy(in, file.toPath());
            } finally {
                in.close();
            }
        }
        InputStream in = new FileInputStream(file);
        try {
            users.load(in);
        } finally {
            in.close();
        }
    }

    /** @return true when the user exists and the password is his */
    public synchronized boolean checkPassword(String userId, String password) {
        String[] entry = getEntry(userId);
        return entry != null && entry[0].equals(password);
    }

    /** @return admin or user, null for an unknown user */
    public synchronized String getType(String userId) {
        String[] entry = getEntry(userId);
        return entry == null ? null : entry[1];
    }

    public synchronized boolean exists(String userId) {
        return userId != null && users.containsKey(userId);
    }

    /** Adds or replaces a user and writes the file. */
    public synchronized void put(String userId, String password, String type) throws IOException {
        users.setProperty(userId, password + "," + type);
        save();
    }

    /** Removes a user with his tokens and writes the file. */
    public synchronized void remove(String userId) throws IOException {
        users.remove(userId);
        tokens.values().removeAll(Collections.singleton(userId));
        save();
    }

    /** @return the user ids containing the filter (ignoring case), all for an empty one, sorted */
    public synchronized String[] list(String filter) {
        List<String> found = new ArrayList<String>();
        for (Iterator<Object> it = users.keySet().iterator(); it.hasNext();) {
            String userId = (String) it.next();
            if (filter == null || userId.toLowerCase().contains(filter.toLowerCase())) {
                found.add(userId);
            }
        }
        Collections.sort(found);
        return found.toArray(new String[found.size()]);
    }

    public synchronized String issueToken(String userId) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, userId);
        return token;
    }

    /** @return the user the token was issued to, null for a token this service did not issue */
    public synchronized String getTokenOwner(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** @return password and type of a user, null when unknown or the line has no type */
    private String[] getEntry(String userId) {
        String entry = userId == null ? null : users.getProperty(userId);
        int comma = entry == null ? -1 : entry.lastIndexOf(',');
        return comma < 0 ? null : new String[] {entry.substring(0, comma), entry.substring(comma + 1).trim()};
    }

    private void save() throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            users.store(out, "Stand-in for the external security service: users as email=password,type");
        } finally {
            out.close();
        }
    }
}

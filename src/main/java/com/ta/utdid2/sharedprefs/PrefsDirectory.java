/*
 * Keeps each preference set as an XML file inside one directory and hands out one shared in-memory
 * PrefsImpl per file. getSharedPreferences resolves the file, restores a leftover backup, loads
 * the map with PrefsXml.read and caches the result under the static LOCK. Reads go to the
 * PrefsImpl map, while changes are staged in an EditorImpl and applied by commit, which writes the
 * whole map back through writeToDisk and then notifies listeners. A ".bak" copy of the previous
 * file is kept until the new one is complete, letting the next load recover from a failed write.
 */
package com.ta.utdid2.sharedprefs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.xmlpull.v1.XmlPullParserException;

public class PrefsDirectory {

	/**
	 * Static, so shared by every PrefsDirectory; guards fileCache, the backup restore and every
	 * commit.
	 */
	public final static Object LOCK = new Object();
	public final Object dirLock = new Object();
	
	/**
	 * Keyed by resolved file, so repeated requests for one name share a single PrefsImpl.
	 */
	public HashMap<File, PrefsImpl> fileCache = new HashMap<File, PrefsImpl>();
	
	public File directory;
	
	public PrefsDirectory(String directory) {
		if (directory == null || directory.length() <= 0) {
			throw new RuntimeException("Directory can not be empty");
		}
		this.directory = new File(directory);
	}
	
	public static Object getLock() {
		return LOCK;
	}
	
	private File getDirectory(){
		synchronized (dirLock) {
			return directory;
		}
	}
	
	public Prefs getSharedPreferences(String name, int mode){
		File file = null;
		PrefsImpl sp = null;
		
		file = getFileForName(name);
		synchronized (LOCK) {
			sp = fileCache.get(file);
			// A cached instance is returned directly only while it is not ready; one that has had
			// a successful commit falls through and is reloaded from disk into the same object.
			if(sp!=null && !sp.isReady()){
				return sp;
			}
		}
		
		Map<String, Object> map = null;
		
		File backup = appendBackupSuffix(file);
		// writeToDisk deletes the .bak only after a complete write, so a remaining one is treated
		// as the good copy and replaces the main file before reading.
		synchronized (LOCK) {
			if (backup.exists()) {
				file.delete();
				backup.renameTo(file);
			}
		}
		
		if(file.exists() && file.canRead()){
			FileInputStream str = null;
			try {
				str = new FileInputStream(file);
				// On a parse or read error map stays null, and the instance below then starts
				// empty or keeps its current map.
				map = (Map<String, Object>) PrefsXml.read(str);
				str.close();
			} catch (XmlPullParserException e) {
				try {
					str = new FileInputStream(file);
					int available = str.available();
					byte[] data = new byte[available];
					str.read(data);
					str.close();
				} catch (Exception ex){
				}
			} catch (Exception e){
			} finally {//close file.
				try {
					if(str!=null){
						str.close();
					}
				} catch (Throwable e) {
				}
			}
		}
		synchronized (LOCK) {
			if(sp!=null){
				sp.setMap(map);
			}
			else{
				// Looked up again because another thread may have cached this file while the read
				// ran unlocked; the first cached instance wins and this read is dropped.
				sp = fileCache.get(file);//read.
				if(sp==null){
					sp = new PrefsImpl(file, mode, map);
					fileCache.put(file, sp);
				}
			}
		}
		
		return sp;
	}
	
	private File getFileForName(String name) {
		// For example name "abc" becomes "abc.xml" in the directory; names containing a path
		// separator are rejected by resolveFile.
		name = name + ".xml";
		return resolveFile(getDirectory(), name);
	}
	
    private File resolveFile(File dir, String name) {
        if (name.indexOf(File.separatorChar) >= 0) {
            throw new IllegalArgumentException("File " + name + " contains a path separator");
        }
        return new File(dir, name);
    }
    
	public static File getBackupFile(File file) {
        return appendBackupSuffix(file);
    }
	
	public static File appendBackupSuffix(File file) {
        // For example "/d/abc.xml" maps to "/d/abc.xml.bak".
        return new File(file.getPath() + ".bak");
    }
	
	/**
	 * In-memory view of one file: reads look up map under this object's monitor, and commit writes
	 * the whole map back.
	 */
	public final static class PrefsImpl implements Prefs {
		
		public final static Object LOCK = new Object();
		
		public final int mode;
		public final File file;
		public final File backupFile;
		public boolean ready;
		public Map map;
		/**
		 * Listeners are held weakly, so one with no other reference drops out; commit copies the
		 * key set before notifying.
		 */
		public WeakHashMap<OnPrefsChangeListener, Object> listeners;
		
		public PrefsImpl(File file, int mode, Map map){
			ready = false;
						
			this.file = file;
			this.backupFile = getBackupFile(file);
			this.mode = mode;
			this.map = map==null ? new HashMap() : map;
			listeners = new WeakHashMap<OnPrefsChangeListener, Object>();
		}
		
		/**
		 * Null is ignored, so a failed read keeps the existing contents.
		 */
		public void setMap(Map map){
			if(map!=null){
				synchronized (this) {
					this.map = map;
				}
			}
		}
		
		@Override
		public boolean isAvailable(){
			return file!=null && new File(file.getAbsolutePath()).exists();
		}
		
		public boolean isReady(){
			synchronized (this) {
				return ready;
			}
		}
		
		public void setReady(boolean ready){
			synchronized (this) {
				this.ready = ready;
			}
		}
		
		@Override
		public Map<String, ?> getAll() {
			synchronized (this) {
				return new HashMap(map);
			}
		}
		
		@Override
		public long getLong(String key, long defValue) {
			synchronized (this) {
				// A stored value of another type makes the cast throw ClassCastException instead
				// of returning defValue.
				Long v = (Long) map.get(key);
				return v!=null ? v : defValue;
			}
		}

		@Override
		public String getString(String key, String defValue) {
			synchronized (this) {
				String v = (String) map.get(key);
				return v != null ? v : defValue;
			}
		}

		@Override
		public Editor edit() {
			return new EditorImpl();
		}

		/**
		 * Collects changes in modified until commit; nothing reaches the shared map before then.
		 */
		public final class EditorImpl implements Editor {
			
			public final Map<String, Object> modified = new HashMap<String, Object>();
			public boolean clear = false;
			
			@Override
			public Editor putString(String key, String value) {
				synchronized (this) {
					modified.put(key, value);
					return this;
				}
			}

			@Override
			public Editor clear() {
				synchronized (this) {
		            clear = true;
		            return this;
		        }
			}

			/**
			 * Locks are taken in order: directory LOCK, then the PrefsImpl, then this editor;
			 * clear is applied before the staged entries, so clear().putString("a", ...) leaves
			 * only "a".
			 */
			@Override
			public boolean commit() {
				boolean hasListeners;
                List<String> keysModified = null;
                Set<OnPrefsChangeListener> listeners = null;
                boolean success;
				synchronized (getLock()) {
					hasListeners = PrefsImpl.this.listeners.size() > 0;
	                
	                if (hasListeners) {
	                    keysModified = new ArrayList<String>();
	                    listeners = new HashSet<OnPrefsChangeListener>(PrefsImpl.this.listeners.keySet());
	                }
	                
	                synchronized (PrefsImpl.this) {
	                synchronized (this) {
	                    // Clear if needed
	                    if (clear) {
	                        map.clear();
	                        clear = false;
	                    }
	                    
	                    // Apply the modifications
	                    for (Map.Entry<String, Object> e : modified.entrySet()) {
	                        String k = e.getKey();
	                        Object v = e.getValue();
	                        
	                        // Code for "remove" uses the editor reference as value
	                        if (v == this) {
	                        	map.remove(k);
	                        } else {
	                        	map.put(k, v);
	                        }
	                        
	                        if (hasListeners) {
	                            keysModified.add(k);
	                        }
	                    }
	                    
	                    modified.clear();
	                }
	                }
	                
	                // Ask the file to persist
					success = writeToDisk();
					if (success) {
						setReady(true);
					}
				}
	                
                // Notify any listeners of changes
                if (hasListeners) {
                    // Listeners run after the locks are released, once per changed key and
                    // listener, walking keys from the last staged to the first; a removed key
                    // still counts as changed.
                    for (int i = keysModified.size() - 1; i >= 0; i--) {
                        String key = keysModified.get(i);
                        for (OnPrefsChangeListener listener : listeners) {
                            if (listener != null) {
                                listener.onPrefsChanged(PrefsImpl.this, key);
                            }
                        }
                    }
                }
                
                return success;
			}

			@Override
			public Editor putInt(String key, int value) {
				synchronized (this) {
					modified.put(key, (Integer) value);
					return this;
				}
			}

			@Override
			public Editor putLong(String key, long value) {
				synchronized (this) {
					modified.put(key, (Long) value);
					return this;
				}
			}

			@Override
			public Editor putFloat(String key, float value) {
				synchronized (this) {
					modified.put(key, (Float) value);
					return this;
				}
			}

			@Override
			public Editor putBoolean(String key, boolean value) {
				synchronized (this) {
					modified.put(key, (Boolean) value);
					return this;
				}
			}

			@Override
			public Editor remove(String key) {
				synchronized (this) {
					modified.put(key, this);
					return this;
				}
			}
			
		}

		/**
		 * If the main file exists and there is no backup, it is renamed to the backup and a failed
		 * rename aborts; if a backup already exists it is kept as the good copy and the main file
		 * is deleted.
		 */
		private boolean writeToDisk() {
			if (file.exists()) {
				if (!backupFile.exists()) {
					if (!file.renameTo(backupFile)) {
						return false;
					}
				} else {
					file.delete();
				}
			}
			FileOutputStream str = null;
			try {
				str = openOutputStream(file);
				if (str == null) {
					return false;
				}
				PrefsXml.write(map, str);
	            str.close();
	            
				// Backup removed only once the new file is fully written and closed.
				backupFile.delete();
				return true;
			} catch (Exception e) {
				if (str != null) {
					try {
						str.close();
					} catch (Exception ex) {
					}
				}
				// A partial file is deleted so the next getSharedPreferences restores the backup
				// if one exists.
				if (file.exists()) {
					file.delete();
				}
				return false;
			}
		}

		/**
		 * Retries once after creating the parent directory with mkdir, which creates only the last
		 * missing level; returns null if mkdir or the retry fails.
		 */
		private FileOutputStream openOutputStream(File file) {
			FileOutputStream str = null;
			try {
				str = new FileOutputStream(file);
			} catch (FileNotFoundException e) {
				File parent = file.getParentFile();
				if (!parent.mkdir()) {
					return null;
				}
				try {
					str = new FileOutputStream(file);
				} catch (FileNotFoundException e2) {
					// Shouldn't happen
				}
			}
			return str;
		}
		
	}
}

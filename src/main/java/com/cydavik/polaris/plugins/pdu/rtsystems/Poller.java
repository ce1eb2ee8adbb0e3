/*
 * Runs a full poll of one PDU and returns a PollResults holding a status and, on most paths, a
 * filled PduDescriptor. doPoll resolves the target's IP, display name and model, obtains SNMPv3 or
 * SNMP credentials, then runs SystemDataCollector and EnvSensorCollector against that IP.
 * getDynamicPduDescriptor loads the model's static descriptor through getStaticPduDescriptor
 * (cache first, then the model's bundled XML, then the default XML) and, for the default model
 * only, builds one environmental probe per collected sensor. populatePduDescriptor then writes
 * system values and sensor readings into that descriptor. Probe ordinals are 1-based positions in
 * the collected sensor list, so building and populating must use the same list; the poll entry
 * point and descriptor lookups each push a ThreadLogger prefix and pop it in a finally block.
 */
package com.cydavik.polaris.plugins.pdu.rtsystems;

import com.cydavik.ccnoc.common.java.ThreadLogger;
import com.cydavik.polaris.data.pdudescriptor.ContactClosureSensor;
import com.cydavik.polaris.data.pdudescriptor.EnvironmentalProbe;
import com.cydavik.polaris.data.pdudescriptor.EnvironmentalProbeMeters;
import com.cydavik.polaris.data.pdudescriptor.EnvironmentalProbeSensors;
import com.cydavik.polaris.data.pdudescriptor.EnvironmentalProbes;
import com.cydavik.polaris.data.pdudescriptor.PduDescriptor;
import com.cydavik.polaris.data.pdudescriptor.PresenceStateSensor;
import com.cydavik.polaris.data.pdudescriptor.Property;
import com.cydavik.polaris.data.pdudescriptor.ReadingValue;
import com.cydavik.polaris.data.pdudescriptor.TemperatureMeter;
import com.cydavik.polaris.data.pdudescriptor.types.OperationalStatusTypes;
import com.cydavik.polaris.data.pdudescriptor.types.SensorStateType;
import com.cydavik.polaris.data.pdudescriptor.types.SensorType;
import com.cydavik.polaris.plugins.pdu.api.AbstractAccountFactory;
import com.cydavik.polaris.plugins.pdu.api.AbstractIdentityFactory;
import com.cydavik.polaris.plugins.pdu.api.AbstractPduDescriptorFactory;
import com.cydavik.polaris.plugins.pdu.api.AccountFactory;
import com.cydavik.polaris.plugins.pdu.api.AccountFactory.AccountType;
import com.cydavik.polaris.plugins.pdu.api.IdentityFactory;
import com.cydavik.polaris.plugins.pdu.api.PduDescriptorFactory;
import com.cydavik.polaris.plugins.pdu.api.PluginApiPersistenceException;
import com.cydavik.polaris.plugins.pdu.api.data.Constants.PollStatusEnum;
import com.cydavik.polaris.plugins.pdu.api.data.Credentials;
import com.cydavik.polaris.plugins.pdu.api.data.Identity;
import com.cydavik.polaris.plugins.pdu.api.data.PollResults;
import com.cydavik.polaris.plugins.pdu.core.AbstractPduPoller;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Poller plugged in through AbstractPduPoller; it keeps no per-poll state in fields, so every
 * collected value travels through method arguments and return values.
 */
public class Poller extends AbstractPduPoller
{

    // plugin must have a default PDU descriptor model named
    // [manufacturer_info]-Default.xml to be used when additional plugin
    // configuration files for a PDU model have not been uploaded to the plugin
    public static final String PDU_DEFAULT_MODEL_NAME = "RTSystems" + "-Default";

    /**
     * Poller Constructor
     */
    public Poller()
    {
        super();
    }

    @Override 
    public PollResults doPoll(Identity target)
    {
        // The prefix pushed here is popped in the finally block below, so each early return inside
        // the try still restores the thread's logging prefix.
        ThreadLogger.pushPrefix(RTSystemConstants.LOG4J_CATEGORY);
        
        PollResults results = new PollResults();
        // Placeholder status; each return path in the try below replaces it with Failed,
        // Failed_NoCredentials or Success.
        results.setPollStatus(PollStatusEnum.Unknown);

        String pduIP = null;

        try
        {
            ThreadLogger log = ThreadLogger.getLogger(this.getClass());

            IdentityFactory identityFactory = AbstractIdentityFactory.getInstance();

            // Every SNMP collection below targets this address, and it is also written into
            // whichever descriptor is returned.
            pduIP = identityFactory.getIpAddress(target);

            // The proxy index is paired with the IP only to build the target name used in log
            // messages.
            Integer proxyIndex = AbstractIdentityFactory.getInstance().getProxyIndex(target);

            String targetName = identityFactory.getIdentityString(pduIP, proxyIndex);

            log.info("doPoll: " + Poller.class.getName() + ".doPoll() for target " + targetName);

            AccountFactory accountFactory = AbstractAccountFactory.getInstance();

            // The model name selects the descriptor XML and is written into a default descriptor's
            // unit, so without it no descriptor can be built and the poll fails early.
            String modelName = identityFactory.getModelName(target);

            if (modelName == null)
            {
                log.error("Failed to perform poll of PDU " + targetName + " reason: Unable to retrieve model name");
                results.setPollStatus(PollStatusEnum.Failed);
                return results;
            }

            Credentials pduCreds = null;

            try
            {
                // SNMPv3 credentials are preferred; plain SNMP credentials are looked up only when
                // the SNMPv3 lookup returns null. If the first lookup throws, the fallback is not
                // tried and pduCreds stays null.
                pduCreds = accountFactory.getCredentials(AccountType.SNMPV3, target);
                if (pduCreds == null)
                {
                    pduCreds = accountFactory.getCredentials(AccountType.SNMP, target);
                }
            }
            catch (PluginApiPersistenceException e)
            {
                // The exception is logged and swallowed so that the null check below turns it into
                // Failed_NoCredentials.
                log.error("PluginApiPersistenceException while attempting to retreive PDU " + AccountType.SNMP + " credentials", e);
            }

            if (pduCreds == null)
            {
                log.error("Failed to perform poll of PDU " + targetName + " reason: Failed to retrieve credentials");
                results.setPollStatus(PollStatusEnum.Failed_NoCredentials);
                return results;
            }

            log.info("doPoll: successfully retrieved credentials for PDU " + targetName);

            log.info("doPoll: collecting system data");
            SystemDataCollector systemDataCollector = new SystemDataCollector();

            // SystemDataCollector returns null when the SNMP request fails, yields no values, or
            // the system description matches neither supported model string.
            SystemData systemData = systemDataCollector.collect(pduIP, pduCreds);

            if (systemData == null)
            {
                log.error("doPoll: Failed to retrieve system level info from PDU " + targetName);

                // return results with an initial empty PduDescriptor
                // with operational status set to LOSTCOMM

                results.setPollStatus(PollStatusEnum.Success);

                // An unreachable or unsupported device is still reported as Success, carrying the
                // model's static descriptor with only its IP and a LOSTCOMM operational status
                // filled in; no sensor collection is attempted on this path.
                PduDescriptor baseDescriptor = this.getStaticPduDescriptor(modelName);
                baseDescriptor.getUnit().setIpAddress(pduIP);
                baseDescriptor.getUnit().setOperationalStatus(OperationalStatusTypes.LOSTCOMM);

                results.setPduDescriptor(baseDescriptor);

                return results;
            }

            log.info("doPoll: successfully retrieved system level info for PDU " + targetName);

            EnvSensorCollector envSensorCollector = new EnvSensorCollector();
            // Sensor data is gathered only after system data succeeded. The same list feeds both
            // descriptor construction and population, whose probe ordinals index into it, and both
            // of those steps accept a null list.
            List<EnvSensor> envSensorData = envSensorCollector.collect(pduIP, pduCreds);

            log.info("doPoll: successfully retrieved environmental sensor info for PDU " + targetName);

            PduDescriptor baseDescriptor = this.getDynamicPduDescriptor(modelName, systemData, envSensorData);

            // Null here means neither the model's descriptor XML nor the default one could be
            // loaded.
            if (baseDescriptor == null)
            {
                log.error("doPoll: Failed to perform poll of PDU " + target.toString() + " reason: Failed to retrieve PDU's PduDescriptor");
                results.setPollStatus(PollStatusEnum.Failed);
                return results;
            }

            log.info("doPoll: Have base PDU descriptor, manufacturer: "
                                                        + baseDescriptor.getUnit().getManufacturer()
                                                        + ", model: "
                                                        + baseDescriptor.getUnit().getModel());

            // set ip address
            baseDescriptor.getUnit().setIpAddress(pduIP);

            // parse the collected data and fill out the descriptor
            baseDescriptor = this.populatePduDescriptor(baseDescriptor, systemData, envSensorData);

            results.setPduDescriptor(baseDescriptor);
            results.setPollStatus(PollStatusEnum.Success);

            log.info("doPoll: Poll of PDU at " + pduIP + " completed successfully.");
        }
        finally
        {
            // Runs on every exit from the try, including the early returns and any exception,
            // matching the push at the top of the method.
            ThreadLogger.popPrefix();
        }

        // Reached only on the full success path; the failure and LOSTCOMM paths return from inside
        // the try.
        return results;
    }

    /**
     * Fills the descriptor in two passes on the same object: unit-level system values first, then
     * probe readings; each helper returns the descriptor it was given.
     */
    private PduDescriptor populatePduDescriptor(PduDescriptor baseDescriptor,
            SystemData systemData, List<EnvSensor> envSensorData) {
     // populate system data
        baseDescriptor = populateSystemInfo(baseDescriptor, systemData);
        baseDescriptor = populateEnvSensorInfo(baseDescriptor, envSensorData);

    	return baseDescriptor;

	}

    /**
     * Copies collected values into the probes already in the descriptor. A probe whose ordinal lies
     * outside 1..envSensorData.size(), or any probe when the list is null, is left unfilled.
     */
    private PduDescriptor populateEnvSensorInfo(PduDescriptor baseDescriptor,
            List<EnvSensor> envSensorData) {

        ThreadLogger log = ThreadLogger.getLogger(Poller.class);
        log.info("populateEnvSensorInfo: starting");
        if (log.isDebugEnabled())
        	log.debug("populateEnvSensorInfo: populating environmental sensor info...");

        /* Process the environmental probes of the descriptor */
        EnvironmentalProbes envProbes = baseDescriptor.getEnvironmentalProbes();
        // Without a probes container there is nothing to fill, and the collected sensor list is
        // ignored entirely.
        if ( envProbes == null ) {
            if (log.isDebugEnabled())
            	log.debug("populateEnvSensorInfo: PDU descriptor does not contain any environmental probes to be populated...");
            return baseDescriptor;
        }

        int ordinal;

        // loop over all the descriptor's environmentalProbe child objects
        for (Iterator<EnvironmentalProbe> envIter = envProbes.getEnvironmentalProbe().iterator(); envIter.hasNext();)
        {
            // Probes come either from the model's XML or from addEnvSensorsToDynamicPduDescriptor;
            // in both cases the ordinal is the only link between a probe and a collected sensor.
            EnvironmentalProbe env = envIter.next();

            ordinal = env.getOrdinal();

            if (log.isDebugEnabled())
            	log.debug("populateEnvSensorInfo: processing descriptor environmental probe " + ordinal);

            // ordinal starts with 1 not 0
            EnvSensor envSensor = (envSensorData != null && ordinal >= 1 && ordinal <= envSensorData.size())
                    ? envSensorData.get(ordinal-1) : null;
            // Example: with three collected sensors, probe ordinal 2 reads envSensorData.get(1),
            // while ordinal 0 or 4 yields null and that probe is left unchanged. For a matched
            // sensor the label is always set to its numeric identifier as text, whereas the name
            // is replaced only when the sensor reports one.
            if (envSensor != null)
            {
                /*
                * name
                */
                if (envSensor.getSensorName() != null)
                    env.setName(envSensor.getSensorName());

                /*
                * label
                */
                env.setLabel(Integer.toString(envSensor.getIdentifier()));

                // The three type checks are separate ifs, but a sensor has one type so at most one
                // branch runs. This branch requires the probe to already hold meters with a
                // temperature meter, as probes built for temperature sensors do; the value is
                // appended as a new ReadingValue and the meter marked available.
                if (envSensor.getSensorType() == RTSystemConstants.Sensor_Type.SENSOR_TYPE_TEMPERATURE)
                {
                    TemperatureMeter meter = env.getMeters().getTemperatureMeter();

                    double value = envSensor.getSensorValue();

                    /*
                    * available
                    */
                    meter.setAvailable(true);

                    /*
                    * Current value
                    */
                    ReadingValue readingVal = new ReadingValue();
                    readingVal.setValue(value);
                    meter.addReadingValues(readingVal);

                    if (log.isDebugEnabled())
                        log.debug("populateEnvSensorInfo: sensor " + env.getName() + " is added");
                }
                // Probe construction gives flood sensors neither meters nor sensors, so this
                // branch creates the sensor object here, replacing whatever sensors the probe
                // held.
                if (envSensor.getSensorType() == RTSystemConstants.Sensor_Type.SENSOR_TYPE_FLOOD)
                {
                    EnvironmentalProbeSensors probeSensors = new EnvironmentalProbeSensors();

                    // Add Water/Flood Sensor
                    PresenceStateSensor pcs = new PresenceStateSensor();
                    pcs.setType(SensorType.PRESENCE);
                    probeSensors.setWaterSensor(pcs);
                    env.setSensors(probeSensors);

                    // Value mapping: 0 is NORMAL and 1 is ALARM, both marked available; 2 marks
                    // the sensor unavailable with no state; any other value only logs an error,
                    // leaving availability and state unset.
                    if (envSensor.getSensorValue() == 0) {
                        pcs.setState(SensorStateType.NORMAL);
                        pcs.setAvailable(true);
                    }
                    else if (envSensor.getSensorValue() == 1) {
                        pcs.setState(SensorStateType.ALARM);
                        pcs.setAvailable(true);
                    }
                    else if (envSensor.getSensorValue() == 2) {
                        pcs.setAvailable(false);
                    }
                    else {
                        log.error("Invalid sensor status returned.");
                    }

                    if (log.isDebugEnabled())
                        log.debug("populateEnvSensorInfo: sensor " + env.getName() + " is added");
                }
                // Contact sensors likewise get a fresh sensor object that replaces the probe's
                // existing sensors; it is marked available before its value is checked.
                if (envSensor.getSensorType() == RTSystemConstants.Sensor_Type.SENSOR_TYPE_CONTACT)
                {
                    EnvironmentalProbeSensors probeSensors = new EnvironmentalProbeSensors();

                    // Add Contact Closure Sensor
                    ContactClosureSensor ccs = new ContactClosureSensor();
                    ccs.setType(SensorType.SWITCH);
                    probeSensors.setContactClosureSensor(ccs);
                    env.setSensors(probeSensors);
                    ccs.setAvailable(true);

                    // 0 maps to NORMAL and 1 to ALARM; any other value logs an error and leaves
                    // the state unset while the sensor stays available.
                    if (envSensor.getSensorValue() == 0) {
                        ccs.setState(SensorStateType.NORMAL);
                    }
                    else if (envSensor.getSensorValue() == 1) {
                        ccs.setState(SensorStateType.ALARM);
                    }
                    else {
                        log.error("Invalid sensor status returned.");
                    }

                    if (log.isDebugEnabled())
                        log.debug("populateEnvSensorInfo: sensor " + env.getName() + " is added");
                }

            }
        }

        log.info("populateEnvSensorInfo: complete");
        return baseDescriptor;
    }

    /**
     * Writes unit-level values: the poll timestamp, an OK status that overrides any earlier
     * status, and the SNMP system contact, name and location.
     */
    private PduDescriptor populateSystemInfo(PduDescriptor baseDescriptor,
            SystemData systemData) {

        ThreadLogger log = ThreadLogger.getLogger(this.getClass());
        log.info("populateSystemInfo: starting");

        baseDescriptor.setPollTime(new Date());
        baseDescriptor.getUnit().setOperationalStatus(OperationalStatusTypes.OK);

        /*
         * Model Name property
         */
        List<Property> propertyList = new ArrayList<Property>(1);
        // The unit's property list is replaced with a single SNMP.ModelName entry holding the
        // collector's normalized model string, for example exactly the TM3 constant when the
        // device description contains it, rather than the raw description text.
        Property property = new Property();
        property.setName("SNMP.ModelName");
        property.setValue(systemData.getSysDescription());
        propertyList.add(property);
        baseDescriptor.getUnit().setProperty(propertyList);
        baseDescriptor.getUnit().setContact(systemData.getSysContact());
        baseDescriptor.getUnit().setName(systemData.getSysName());
        baseDescriptor.getUnit().setLocation(systemData.getSysLocation());

        log.info("populateSystemInfo: complete");
        return baseDescriptor;
    }

    /**
     * Returns the model's static descriptor, extended with probes built from the collected sensors
     * when it is the default model; returns null when no descriptor XML could be loaded.
     */
    private PduDescriptor getDynamicPduDescriptor(String modelName, SystemData systemData, List<EnvSensor> envSensorData)
    {
        // This prefix push nests inside the one made by doPoll; the finally block pops only this
        // level.
        ThreadLogger.pushPrefix(RTSystemConstants.LOG4J_CATEGORY);
        try
        {
            ThreadLogger log = ThreadLogger.getLogger(this.getClass());

            if (log.isDebugEnabled())
            	log.debug("getDynamicPduDescriptor: model name: " + modelName);

            PduDescriptor baseDescriptor = this.getStaticPduDescriptor(modelName);

            if (baseDescriptor == null)
            {
                log.error("getDynamicPduDescriptor: Failed to unmarshall static PDU descriptor XML file for model: " + modelName);

                return null;
            }

            log.info("getDynamicPduDescriptor: Have static PDU descriptor, manufacturer: "
                                                    + baseDescriptor.getUnit().getManufacturer()
                                                    + ", model: "
                                                    + baseDescriptor.getUnit().getModel());

            if (log.isDebugEnabled())
                log.debug("getDynamicPduDescriptor: successfully generated base pdu descriptor...");

            // A model-specific descriptor keeps the probes its XML defines; the sensor list is
            // then used only during population, matched by ordinal.
            if (baseDescriptor.getUnit().isIsDefaultModel() == false)
            {
                return baseDescriptor;
            }
            if (log.isInfoEnabled())
            {
                log.info("getDynamicPduDescriptor: Have static PDU descriptor, manufacturer: "
                                                        + baseDescriptor.getUnit().getManufacturer()
                                                        + ", model: "
                                                        + baseDescriptor.getUnit().getModel());

                if (log.isDebugEnabled())
                    log.debug("getDynamicPduDescriptor: successfully generated base pdu descriptor...");
            }

            if (log.isDebugEnabled())
            	log.debug("getDynamicPduDescriptor: adding environmental sensors to dynamic PDU descriptor...");

            // Only a default-model descriptor reaches this point, so its probes are generated from
            // the collected sensor list.
            baseDescriptor = this.addEnvSensorsToDynamicPduDescriptor(baseDescriptor, envSensorData);

            return baseDescriptor;
        }
        finally
        {
            ThreadLogger.popPrefix();
        }
    }

    /**
     * Builds one probe per collected sensor with ordinal equal to list position plus one, so
     * populateEnvSensorInfo can map it back with ordinal - 1. A null or empty list returns the
     * descriptor untouched, keeping any probes its XML defined.
     */
    private PduDescriptor addEnvSensorsToDynamicPduDescriptor(PduDescriptor baseDescriptor,
            List<EnvSensor> envSensorData)
    {
        ThreadLogger log = ThreadLogger.getLogger(this.getClass());

        if (envSensorData == null)
        {
            log.info("addEnvSensorsToDynamicPduDescriptor: No collected environmental sensor data to add");
            return baseDescriptor;
        }

        if (envSensorData.size() == 0)
        {
            log.info("addEnvSensorsToDynamicPduDescriptor: No collected environmental sensor data to add");
            return baseDescriptor;
        }

        EnvironmentalProbes envProbes = new EnvironmentalProbes();

        for (int i = 0; i < envSensorData.size(); i++)
        {
            if (log.isDebugEnabled())
                log.debug("addEnvSensorsToDynamicPduDescriptor: Adding environmental sensor " + envSensorData.get(i).getSensorName());

            EnvironmentalProbe envProbe = new EnvironmentalProbe();

            // Example: the third sensor in the list, index 2, becomes probe ordinal 3.
            envProbe.setOrdinal(i+1);

            log.info("EnvSensor Name: " + envSensorData.get(i).getSensorName() + " Type: " + envSensorData.get(i).getSensorType() + " Value: " + envSensorData.get(i).getSensorValue());

            // Temperature probes get a meter with one decimal digit and contact probes get a
            // contact closure sensor; any other type, flood included, still yields a probe but
            // with neither meters nor sensors, which population supplies for flood.
            if (envSensorData.get(i).getSensorType() == RTSystemConstants.Sensor_Type.SENSOR_TYPE_TEMPERATURE)
            {
                EnvironmentalProbeMeters envMeter = new EnvironmentalProbeMeters();

                envMeter.setTemperatureMeter(this.createTemperatureMeter(1));

                envProbe.setMeters(envMeter);

                if (log.isDebugEnabled())
                    log.debug("addEnvSensorsToDynamicPduDescriptor: Sensor "
                                                            + envSensorData.get(i).getSensorName()
                                                            + " is type Temperature");
            }
            else if (envSensorData.get(i).getSensorType() == RTSystemConstants.Sensor_Type.SENSOR_TYPE_CONTACT) 
            {
                EnvironmentalProbeSensors probeSensors = new EnvironmentalProbeSensors();

                probeSensors.setContactClosureSensor(this.createContactClosureSensor());

                envProbe.setSensors(probeSensors);

                if (log.isDebugEnabled())
                    log.debug("addEnvSensorsToDynamicPduDescriptor: Sensor "
                                                            + envSensorData.get(i).getSensorName()
                                                            + " is type Contact Closure");
            }
            else
            {
                if (log.isDebugEnabled())
                    log.debug("addEnvSensorsToDynamicPduDescriptor: type of"
                                                           + " sensor on environmental probe "
                                                           + envSensorData.get(i).getSensorName()
                                                           + " is not supported type.");
            }
            

            // Every sensor adds a probe regardless of type, which keeps ordinals aligned with list
            // positions.
            envProbes.addEnvironmentalProbe(envProbe);
        }

        if (envProbes.getEnvironmentalProbeCount() > 0)
        {
            // The new container replaces any probes the default descriptor XML defined.
            baseDescriptor.setEnvironmentalProbes(envProbes);
        }
        else
        {
            log.info("addEnvSensorsToDynamicPduDescriptor: no probes found");
        }
  
        return baseDescriptor;
    }
    
    /**
     * Builds an available SWITCH-type contact sensor with no state set.
     */
    private ContactClosureSensor createContactClosureSensor ()
    {
        ContactClosureSensor contactSensor = new ContactClosureSensor();
        
        contactSensor.setAvailable(true);
        contactSensor.setType(SensorType.SWITCH);
        
        return contactSensor;
     }

    /**
     *
     * [Helper] set up a TemperatureMeter
     *
     * @param decimalDigits
     * @return tempMeter a populated TemperatureMeter
     */
    private TemperatureMeter createTemperatureMeter(int decimalDigits)
    {
        // decimalDigits is stored as given; the only caller in this class passes 1.
        TemperatureMeter tempMeter = new TemperatureMeter();

        /*
         * set available
         */
        tempMeter.setAvailable(true);

        /*
         * set decimal digits
         */
        tempMeter.setDecimalDigits(decimalDigits);

        return tempMeter;
    }

    /**
     * Readings-only polls are not supported: an error is logged and null is returned instead of a
     * PollResults, so callers must handle null.
     */
    @Override 
    public PollResults doReadingsOnlyPoll(Identity target)
    {
        ThreadLogger log = ThreadLogger.getLogger(Poller.class);
        log.error("Plugin does not support 'readings-only' polls");

        return null;
    }
    
    /**
     * Looks up the cached descriptor for the model; on a miss, reads pduDescriptors/<model>.xml
     * through this class's class loader, falls back to the default descriptor XML, and stores
     * whichever stream was found in the cache under the requested model name. Returns null when
     * neither XML exists. Example: a model with no XML of its own gets the default descriptor,
     * cached under its own name so later polls hit the cache.
     */
    public PduDescriptor getStaticPduDescriptor(String modelName)
    {
        ThreadLogger.pushPrefix(RTSystemConstants.LOG4J_CATEGORY);
        try
        {
            ThreadLogger log = ThreadLogger.getLogger(this.getClass());
    
            PduDescriptorFactory pduDescriptorFactory = AbstractPduDescriptorFactory.getInstance();
    
            PduDescriptor baseDescriptor = pduDescriptorFactory.getCachedStaticPduDescriptor(modelName);
    
            if (baseDescriptor == null)
            {
                InputStream xmlInputStream = this.getClass().getClassLoader().getResourceAsStream("pduDescriptors/" + modelName + ".xml");
    
                if (xmlInputStream == null)
                {
                    log.info("Plugin does not contain a PDU descriptor XML document for model "+ modelName +", checking for default descriptor");
    
                    xmlInputStream = this.getClass().getClassLoader().getResourceAsStream("pduDescriptors/"+ PDU_DEFAULT_MODEL_NAME + ".xml");
    
                    if (xmlInputStream == null)
                    {
                        log.error("Plugin does not contain a PDU descriptor XML document for model "+ PDU_DEFAULT_MODEL_NAME);
                    }
                    else
                    {
                        log.warn("Using default PDU descriptor for PDU model " + modelName);
                    }
                }
    
                if (xmlInputStream != null)
                {
                    // Caching under modelName rather than the default name gives each model its
                    // own cached entry, even when several share the default XML.
                    baseDescriptor = AbstractPduDescriptorFactory.getInstance().updateStaticPduDescriptorCacheFromStream(modelName,
                            xmlInputStream);
                }
            }
    
            // Applied on cache hits as well as fresh loads, so a default-model descriptor always
            // carries the requested model name.
            if (baseDescriptor != null && baseDescriptor.getUnit().isIsDefaultModel() == true)
            {
                // set the RTSystems TM PDU model name
                // the default model has a hard coded model name
                // which needs to be replaced
                baseDescriptor.getUnit().setModel(modelName);
            }
    
            return baseDescriptor;
        }
        finally
        {
            ThreadLogger.popPrefix();
        }
    }
}
